package com.selvalio.core.ext

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * View bind util
 *
 * Activity 中快速使用 ViewBinding 获取 Binding 对象
 *
 * @param VB
 * @param layoutInflater
 */
fun <VB : ViewBinding> AppCompatActivity.inflateWithGeneric(layoutInflater: LayoutInflater) = withGenericBindingClass<VB>(this) { clazz ->
    clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
}

/**
 * View bind util
 *
 * Fragment 中快速使用 ViewBinding 获取 Binding 对象
 *
 * @param VB
 * @param layoutInflater
 * @param parent
 * @param attachToParent
 */
fun <VB : ViewBinding> Fragment.inflateWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
) = withGenericBindingClass<VB>(this) { clazz ->
    clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java,
    ).invoke(null, layoutInflater, parent, attachToParent) as VB
}

/**
 * View bind util
 *
 * Adapter 中快速使用 ViewBinding 获取 Binding 对象
 *
 * @param VB
 * @param layoutInflater
 * @param parent
 * @param attachToParent
 */
fun <VB : ViewBinding> RecyclerView.Adapter<*>.inflateWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
) = withGenericBindingClass<VB>(this) { clazz ->
    clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java,
    ).invoke(null, layoutInflater, parent, attachToParent) as VB
}

/**
 * With generic binding class
 *
 * 获取 ViewBinding 的实体类对象，并对实体类对象进行反射获取 Binding 对象
 *
 * @param VB
 * @param any
 * @param block
 */
private fun <VB : ViewBinding> withGenericBindingClass(any: Any, block: (Class<VB>) -> VB): VB =
    run {
        // Walks upward from the receiver's own class. The first superclass that is parameterized
        // and yields a binding class wins.
        var genericSuperclass = any.javaClass.genericSuperclass
        var superclass = any.javaClass.superclass
        while (superclass != null) {
            if (genericSuperclass is ParameterizedType) {
                try {
                    // The binding must be the second type argument, e.g. Base<VM, VB>. A failed
                    // cast or a missing inflate method moves on to the next superclass.
                    return@run block(genericSuperclass.actualTypeArguments[1] as Class<VB>)
                }catch (e:NoSuchMethodException){
                    // not a binding class here, try the next superclass
                }catch (e:ClassCastException){
                    // not a binding class here, try the next superclass
                }catch (e: InvocationTargetException) {
                    // Rethrows the error raised inside inflate itself, so layout failures keep
                    // their own type instead of being skipped.
                    throw e.targetException
                }
            }
            // Both advance together, so genericSuperclass always describes the class that
            // superclass now names.
            genericSuperclass = superclass.genericSuperclass
            superclass = superclass.superclass
        }
        // Reached when no ancestor up to Object supplies a usable binding at index 1.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
