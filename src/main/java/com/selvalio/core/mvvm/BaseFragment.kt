/*
 * Fragment version of the MVVM base, plus the helper both bases use to find their view model
 * class. onCreateView creates the binding and the view model, handing the view model the fragment
 * arguments; init and liveDataObserver wait for onViewCreated, when the view exists.
 */
package com.selvalio.core.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.selvalio.core.ext.inflateWithGeneric
import java.lang.reflect.ParameterizedType

/**
 * MVVM 基类 Fragment: 由泛型参数创建 ViewBinding (第二个) 与 ViewModel (第一个)
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    protected lateinit var mViewModel: VM
    protected lateinit var mViewBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateWithGeneric(inflater, container, false)
        mViewModel = ViewModelProvider(this)[viewModelClass(this)]
        mViewModel.init(arguments)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        liveDataObserver()
    }

    protected abstract fun init()

    protected abstract fun liveDataObserver()
}

/**
 * The view model class is the first type argument of the nearest parameterized superclass.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> viewModelClass(any: Any): Class<VM> {
    var type = any.javaClass.genericSuperclass
    var superclass: Class<*>? = any.javaClass.superclass
    // Walks up from the runtime class. Example: for A : BaseFragment<MyVM, MyBinding>, the first
    // check returns MyVM; for B : A with no type arguments, MyVM is found one level up.
    while (superclass != null) {
        if (type is ParameterizedType) {
            val argument = type.actualTypeArguments[0]
            if (argument is Class<*> && BaseViewModel::class.java.isAssignableFrom(argument)) {
                return argument as Class<VM>
            }
        }
        type = superclass.genericSuperclass
        superclass = superclass.superclass
    }
    // Reached when no superclass has a BaseViewModel class as its first type argument, as when
    // that argument is still a type variable.
    throw IllegalArgumentException("There is no generic of BaseViewModel.")
}
