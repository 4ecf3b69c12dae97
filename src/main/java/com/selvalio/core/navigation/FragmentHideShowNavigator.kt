/*
 * Registers under the same "fragment" name as the standard navigator so that navigating keeps
 * earlier destinations alive. Each navigate call hides the current primary fragment, then either
 * shows the fragment tagged with the destination id or creates and adds one with args, and makes
 * that fragment primary. Args are applied only when a fragment is first created; a later
 * navigation with new args shows the existing instance unchanged.
 */
package com.selvalio.core.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 以 hide/show 切换 Fragment 的导航器: 已显示过的目的地被隐藏而不是替换, 再次导航时重新显示
 */
@Navigator.Name("fragment")
class FragmentHideShowNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int,
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ): NavDestination? {
        // Returns null without navigating once the manager's state is saved, since committing a
        // transaction then would throw.
        if (manager.isStateSaved) return null
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()
        manager.primaryNavigationFragment?.let { transaction.hide(it) }
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = args
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
            .setReorderingAllowed(true)
            .commit()
        return destination
    }
}
