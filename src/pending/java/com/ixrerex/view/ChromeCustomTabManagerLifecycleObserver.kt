/*
 * Observes lifecycle events, logs each one, and writes it into the manager's state flow alongside
 * the value already stored there.
 */
package com.ixrerex.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrerex.commons.log.Log
import ixrerex.digitalidentity.a_2
import ixrerex.digitalidentity.g
import kotlinx.coroutines.flow.MutableStateFlow

class ChromeCustomTabManagerLifecycleObserver(
    val manager: g
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.d("ChromeCustomTabManager", "Lifecycle Event: $event")
        // Assigning a fresh instance lets the state flow emit, since it emits only when the new
        // value differs from the current one by equals.
        val flow: MutableStateFlow<a_2> = manager.f
        // Keep the stored int value, replace only the lifecycle event
        flow.value = a_2(flow.value.a, event)
    }
}
