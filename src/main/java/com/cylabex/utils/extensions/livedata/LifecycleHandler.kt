/*
 * A Handler that also observes a lifecycle and clears its queue when that lifecycle is destroyed.
 */
package com.cylabex.utils.extensions.livedata

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleHandler : Handler(), LifecycleObserver {
    private var owner: LifecycleOwner? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A null token removes every pending callback and message, so none runs after destruction.
        removeCallbacksAndMessages(null)
        owner?.lifecycle?.removeObserver(this)
    }
}
