/*
 * Marker events for activity create, start, stop and destroy, each a separate class kept by @Keep.
 */
package com.obvator.poloniex.core

import androidx.annotation.Keep

@Keep
interface ActivityLifecycleEvent : AndroidLifecycleEvent {
    class OnCreate : ActivityLifecycleEvent
    class OnStart : ActivityLifecycleEvent
    class OnStop : ActivityLifecycleEvent
    class OnDestroy : ActivityLifecycleEvent
}
