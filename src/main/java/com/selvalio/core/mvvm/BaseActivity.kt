/*
 * Gives activities a binding and a view model chosen by their type arguments. onCreate inflates
 * the binding and sets it as content, fetches the view model through viewModelClass, and passes it
 * the intent extras. Only then does it call init and liveDataObserver, so both can use the two
 * fields.
 */
package com.selvalio.core.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.selvalio.core.ext.inflateWithGeneric

/**
 * MVVM 基类 Activity: 由泛型参数创建 ViewBinding (第二个) 与 ViewModel (第一个)
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    protected lateinit var mViewModel: VM
    protected lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = inflateWithGeneric(layoutInflater)
        setContentView(mViewBinding.root)
        mViewModel = ViewModelProvider(this)[viewModelClass(this)]
        mViewModel.init(intent.extras)
        init()
        liveDataObserver()
    }

    protected abstract fun init()

    protected abstract fun liveDataObserver()
}
