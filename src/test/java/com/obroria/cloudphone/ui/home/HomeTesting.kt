package com.obroria.cloudphone.ui.home

import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.home.vm.MainActivityViewModel
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.utils.store.Store
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.AppInfo
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Logs in as the login screen does (token, then the user info). Store keeps the first test's store
 * for the whole JVM, so the user's saved tabs are cleared.
 */
fun PlatformRule.loginAsUser(account: String, password: String) {
    login(account, password)
    runBlocking { UserLoginManager.setUserLoginInfo((LoginRepository.getInstance().userInfo() as NetResult.Success).data) }
    Store.putString(MainActivityViewModel.KEY_GROUP_TITLES, "")
    Store.putString(MainActivityViewModel.KEY_OTHER_GROUP_TITLES, "")
}

fun PlatformRule.loginAndOpenMain(account: String, password: String): ActivityController<MainActivity> {
    loginAsUser(account, password)
    return openMain()
}

/** Opens the main screen as the login screen does. */
fun openMain(): ActivityController<MainActivity> {
    val app = AppInfo.getApplication()
    MainActivity.show(app)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
}
