/*
 * Turns a Result event received in the Pending phase into a move to Ended. The event's value is
 * carried forward as a Next side effect for whatever observes the machine.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine
import kotlin.jvm.functions.Function2

internal class PendingToEndedTransitionHandler(
    private val builder: StateMachine.GraphBuilder<FlowStates.Phase, FlowStates.Event, FlowStates.Result>.StateDefinitionBuilder<FlowStates.Phase.Pending>
) : Function2<FlowStates.Phase.Pending, FlowStates.Event.Result, StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result>> {
    override fun invoke(
        from: FlowStates.Phase.Pending,
        event: FlowStates.Event.Result
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result> {
        // transitionTo is only reachable inside the builder's scope, hence the with block; it just
        // pairs the target state and side effect.
        return with(builder) {
            from.transitionTo(
                FlowStates.Phase.Ended,
                FlowStates.Result.Next(event.value)
            )
        }
    }
}
