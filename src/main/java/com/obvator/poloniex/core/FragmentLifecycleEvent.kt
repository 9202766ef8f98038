/*
 * Marker events for fragment attach, create, view created, start, stop, destroy and detach;
 * instances are plain classes, so compare them by type.
 */
package com.obvator.poloniex.core

import androidx.annotation.Keep

@Keep
interface FragmentLifecycleEvent : AndroidLifecycleEvent {
    class OnAttach : FragmentLifecycleEvent
    class OnCreate : FragmentLifecycleEvent
    class OnViewCreated : FragmentLifecycleEvent
    class OnStart : FragmentLifecycleEvent
    class OnStop : FragmentLifecycleEvent
    class OnDestroy : FragmentLifecycleEvent
    class OnDetach : FragmentLifecycleEvent
}
