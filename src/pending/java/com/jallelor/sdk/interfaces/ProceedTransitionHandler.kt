/*
 * Handles a Proceed event while in Start by moving the machine to Active and emitting the
 * Activated side effect.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine
import kotlin.jvm.functions.Function2

internal class ProceedTransitionHandler(
    private val builder: StateMachine.GraphBuilder<FlowStates.Phase, FlowStates.Event, FlowStates.Result>.StateDefinitionBuilder<FlowStates.Phase.Start>
) : Function2<FlowStates.Phase.Start, FlowStates.Event.Proceed, StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result>> {
    override fun invoke(
        from: FlowStates.Phase.Start,
        event: FlowStates.Event.Proceed
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Phase, FlowStates.Result> {
        // The event's contents are never read, so every Proceed from Start yields this same
        // transition.
        return with(builder) { from.transitionTo(FlowStates.Phase.Active, FlowStates.Result.Activated) }
    }
}
