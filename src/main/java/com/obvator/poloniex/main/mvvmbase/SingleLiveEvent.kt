package com.obvator.poloniex.main.mvvmbase

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered once, to the first observer that sees it,
 * and not again when an observer re-subscribes.
 */
open class SingleLiveEvent<T> : MutableLiveData<T> {

    @JvmField
    val pending = AtomicBoolean(false)

    constructor() : super()

    constructor(value: T) : super(value)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, SingleEventObserver(this, observer as Observer<Any?>))
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires the event with no value.
     */
    @MainThread
    fun call() {
        value = null
    }
}
