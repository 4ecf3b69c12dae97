package com.selvalio.core.navigation

import android.content.Context
import android.widget.FrameLayout

/**
 * NavHostFragmentHideShow 的容器布局
 */
class NavigatorFrameLayout(context: Context) : FrameLayout(context)
