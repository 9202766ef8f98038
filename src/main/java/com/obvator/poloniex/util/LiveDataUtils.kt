package com.obvator.poloniex.util

import androidx.lifecycle.MutableLiveData
import com.obvator.poloniex.extensions.setOrPostValue

object LiveDataUtils {

    /** Sets [value] at once on the main thread, and posts it from any other thread. */
    @JvmStatic
    fun <T> set(liveData: MutableLiveData<T>, value: T) = liveData.setOrPostValue(value)
}
