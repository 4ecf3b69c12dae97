package com.obroria.cloudphone.ui.mine.vm

import com.selvalio.core.mvvm.BaseViewModel

/**
 *description: 我的fragment ViewModel
 *
 */
class MineViewModel : BaseViewModel()
