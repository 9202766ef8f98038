/*
 * On the lifecycle's create event, gives FontCache the application context; FontCache gets its
 * context only here.
 */
package com.velrivex.design

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velrivex.design.utils.FontCache
import com.obvator.poloniex.PoloniexApplication
import timber.log.Timber

class DesignLifecycleObserver(
    private val appCtx: PoloniexApplication
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Timber.d("FontCache initializing...")
        FontCache.context = appCtx
    }
}
