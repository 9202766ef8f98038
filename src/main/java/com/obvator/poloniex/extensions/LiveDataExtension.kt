package com.obvator.poloniex.extensions

import android.os.Looper
import androidx.lifecycle.MutableLiveData

// Sets the value directly on the main thread, posts it otherwise
fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    // Assigning value off the main thread throws, while postValue applies the value later on the
    // main thread.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}
