package com.selvalio.core.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Live event bus ext
 *
 * LiveEventBus 扩展
 *
 * @param T
 * @param eventKey
 * @param observer
 */
fun <T> LifecycleOwner.eventObserve(eventKey: String, observer: (T) -> Unit) =
    LiveEventBus.get<T>(eventKey).observe(this, Observer { observer.invoke(it) })
/**
 * Delivers t to every observer registered under the same eventKey, including those added through
 * eventObserve.
 */
inline fun <T> Any.eventPost(eventKey: String, t:T) = LiveEventBus.get<T>(eventKey).post(t)
