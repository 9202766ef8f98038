/*
 * Wraps each EventSink it is given in an EventWrapper.Wrapper and passes it to the owner's event
 * bus.
 */
package com.jallelor.sdk.statemachine

import com.jallelor.sdk.bus.EventWrapper
import com.jallelor.sdk.core.event.EventSink

internal class EventForwarder(private val owner: StateGraph) : (EventSink) -> Unit {

    override fun invoke(it: EventSink) {
        owner.eventBus.a(EventWrapper.Wrapper(it))
    }
}
