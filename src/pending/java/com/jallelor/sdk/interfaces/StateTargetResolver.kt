/*
 * Turns a Resolve event received in the Pending state into a transition to Completed that carries
 * the Complete side effect. The class is a function object, so a state machine graph can register
 * it as an event handler. It keeps the state builder because transitionTo is only reachable inside
 * that builder's scope.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine

internal class StateTargetResolver(
    private val builder: StateMachine.GraphBuilder<FlowStates.State, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.State.Pending>
) : (FlowStates.State.Pending, FlowStates.Event.Resolve) -> StateMachine.Graph.State.TransitionTo<FlowStates.State, FlowStates.SideEffect> {
    private fun resolveTransition(
        state: FlowStates.State.Pending,
        event: FlowStates.Event.Resolve
    ): StateMachine.Graph.State.TransitionTo<FlowStates.State, FlowStates.SideEffect> {
        // The with block puts transitionTo in scope. The event is never read, so every Resolve
        // gives the same target and side effect.
        return with(builder) { state.transitionTo(FlowStates.State.Completed, FlowStates.SideEffect.Complete) }
    }

    override fun invoke(
        state: FlowStates.State.Pending,
        event: FlowStates.Event.Resolve
    ): StateMachine.Graph.State.TransitionTo<FlowStates.State, FlowStates.SideEffect> {
        return resolveTransition(state, event)
    }
}
