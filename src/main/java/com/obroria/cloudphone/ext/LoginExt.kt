/*
 * Runs the navigation action on this controller only for a logged-in user; otherwise it opens the
 * login screen and drops the action.
 */
package com.obroria.cloudphone.ext

import android.content.Context
import androidx.navigation.NavController
import com.selvalio.core.utils.AppInfo
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager

fun NavController.jumpByLogin(action:NavController.()->Unit){
    if (UserLoginManager.isLogin()){
        action()
    }else{
        LoginActivity.show(AppInfo.getApplication())
    }
}
