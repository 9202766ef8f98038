/*
 * Supplies the transition an Ident screen takes on a Data event. invoke passes through
 * routeTransition to buildTransition, which always yields the DataReceived screen with the Default
 * side effect. The event's contents are never read, so every Data event gives the same result.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine

internal class ObjectTransitionHandler(
    private val builder: StateMachine.GraphBuilder<FlowStates.Screen, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.Screen.Ident>
) : (FlowStates.Screen.Ident, FlowStates.Event.Data) -> StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> {

    /**
     * The state machine calls this with the current Ident state as the first argument and the
     * matched event as the second.
     */
    override fun invoke(
        currentState: FlowStates.Screen.Ident,
        data: FlowStates.Event.Data
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> {
        return routeTransition(currentState, data)
    }

    private fun routeTransition(
        state: FlowStates.Screen.Ident,
        data: FlowStates.Event.Data
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> {
        return buildTransition(state, data)
    }

    // Build transition targeting the DataReceived screen with the default side effect
    private fun buildTransition(
        state: FlowStates.Screen.Ident,
        data: FlowStates.Event.Data
    ): StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> {
        val targetState = FlowStates.Screen.DataReceived
        val defaultProgress = FlowStates.SideEffect.Default
        // Running inside with(builder) makes the builder's transitionTo extension available on the
        // state value.
        return with(builder) { state.transitionTo(targetState, defaultProgress) }
    }
}
