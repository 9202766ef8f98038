/*
 * Logs every lifecycle event of the owner it observes and detaches itself once that owner is
 * destroyed.
 */
package com.cylabex.kumex.trade

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

internal class LifecycleStateLogger : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("lifecycle state: $event")
        // Removing itself on ON_DESTROY means the destroyed owner's lifecycle no longer keeps a
        // reference to this observer.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
