/*
 * Reads the "page" argument into page, which falls back to 0 when arguments are null.
 */
package com.obroria.cloudphone.ui.login.vm

import android.os.Bundle
import com.selvalio.core.mvvm.BaseViewModel

class LoginActivityVM: BaseViewModel() {

    var page = 0

    override fun init(arguments: Bundle?) {
        super.init(arguments)
        page = arguments?.getInt("page") ?: 0
    }
}
