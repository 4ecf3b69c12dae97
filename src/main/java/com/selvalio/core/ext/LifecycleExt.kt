package com.selvalio.core.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Lifecycle ext
 *
 * LifeCycle 扩展
 *
 * @param T
 * @param liveData
 * @param observer
 */
fun<T> LifecycleOwner.observe(liveData:LiveData<T>,observer:(T)->Unit) = liveData.observe(this,Observer { it?.run { observer.invoke(it) } })
