package com.selvalio.core.mvvm

/**
 * 一个空实现的ViewModel
 */
class EmptyViewModel : BaseViewModel() {

}
