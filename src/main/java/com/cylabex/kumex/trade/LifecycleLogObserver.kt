/*
 * Logs each lifecycle event of the owner it observes at debug level.
 */
package com.cylabex.kumex.trade

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class LifecycleLogObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("lifecycle state changedL: $event")
        // Detaches itself on destroy so the destroyed owner no longer holds this observer.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
