/*
 * Replaces the standard fragment navigator with one that hides and shows fragments, giving it this
 * fragment's child fragment manager and a container id; the view built in onCreateView carries
 * this fragment's own id.
 */
package com.selvalio.core.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R

/**
 * 使用 Fragment 的 hide 和 show 方式显示和隐藏,但不使用 replace 替换
 */
class NavHostFragmentHideShow : NavHostFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return NavigatorFrameLayout(inflater.context).apply {
            // 布局 id 取自 Fragment 自身的 id
            id = this@NavHostFragmentHideShow.id
        }
    }

    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        // Child fragments are attached to the container id worked out by getContainerId.
        return FragmentHideShowNavigator(requireContext(), childFragmentManager, getContainerId())
    }

    private fun getContainerId(): Int {
        val id = getId()
        // If the fragment has no id (0 or -1), the navigation library's default container id is
        // used instead.
        return if (id == 0 || id == -1) {
            R.id.nav_host_fragment_container
        } else {
            id
        }
    }
}
