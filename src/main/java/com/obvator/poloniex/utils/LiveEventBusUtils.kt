package com.obvator.poloniex.utils

import androidx.lifecycle.MutableLiveData

/**
 * App-wide events by name: every caller of [with] with the same key gets the same LiveData, so
 * a value posted by one part reaches the observers of the others.
 */
object LiveEventBusUtils {
    private val events = HashMap<String, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): MutableLiveData<T> = synchronized(events) {
        events.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>
    }
}
