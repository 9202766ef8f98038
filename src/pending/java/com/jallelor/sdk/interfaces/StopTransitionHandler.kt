/*
 * Handles a Stop event while in Start by ending the flow. The machine moves to Ended and emits a
 * Stopped side effect built from the event's payload.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine
import kotlin.jvm.functions.Function2

internal class StopTransitionHandler(
    private val builder: StateMachine.GraphBuilder<FlowStates.Phase, FlowStates.Event, FlowStates.Result>.StateDefinitionBuilder<FlowStates.Phase.Start>
) : Function2<FlowStates.Phase.Start, FlowStates.Event.Stop, StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result>> {
    override fun invoke(
        from: FlowStates.Phase.Start,
        event: FlowStates.Event.Stop
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result> {
        // invoke only delegates, so the transition itself lives in one private method.
        return transition(from, event)
    }

    private fun transition(
        from: FlowStates.Phase.Start,
        event: FlowStates.Event.Stop
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result> {
        // The payload is handed to Stopped as is, with no check or change here.
        return with(builder) { from.transitionTo(FlowStates.Phase.Ended, FlowStates.Result.Stopped(event.payload)) }
    }
}
