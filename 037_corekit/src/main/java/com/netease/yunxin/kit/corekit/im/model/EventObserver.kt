package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.Observer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A kit-level observer of an SDK event: getObserverInner* give the SDK observer that converts the
 * SDK's event and calls onEvent on the main thread. The same SDK observer is returned again, so
 * getObserverInner() unregisters what a getObserverInner*(transform) registered.
 */
abstract class EventObserver<T> {
    private var inner: Observer<*>? = null

    abstract fun onEvent(event: T?)

    @Suppress("UNCHECKED_CAST")
    fun <R> getObserverInner(): Observer<R> {
        return (inner ?: Observer<R> { onEvent(it as T?) }.also { inner = it }) as Observer<R>
    }

    fun <R> getObserverInner(transform: (R?) -> T?): Observer<R> {
        return Observer<R> { onEvent(transform(it)) }.also { inner = it }
    }

    fun <R> getObserverInnerSuspend(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        transform: suspend (R?) -> T?
    ): Observer<R> {
        // one coroutine per observer takes the events in the order they came
        val events = Channel<R?>(Channel.UNLIMITED)
        CoroutineScope(dispatcher).launch {
            for (event in events) {
                val result = transform(event)
                withContext(Dispatchers.Main) { onEvent(result) }
            }
        }
        return Observer<R> { events.trySend(it) }.also { inner = it }
    }
}
