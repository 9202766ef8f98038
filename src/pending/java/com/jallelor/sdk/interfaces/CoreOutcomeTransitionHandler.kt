/*
 * Supplies the transition an Ident screen takes on a CoreOutcomeReceived event. The state machine
 * calls invoke, which hands off to a helper that builds the move to Outcome inside the builder's
 * scope.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine

/**
 * Implemented as a function type, so an instance can be passed directly wherever the state
 * definition expects an event handler.
 */
internal class CoreOutcomeTransitionHandler(
    private val builder: StateMachine.GraphBuilder<FlowStates.Screen, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.Screen.Ident>
) : (FlowStates.Screen.Ident, FlowStates.Event.CoreOutcomeReceived) -> StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> {

    // Transition to the Outcome screen, forwarding the event's core outcome as side effect
    override fun invoke(screenIdent: FlowStates.Screen.Ident, outcomeEvent: FlowStates.Event.CoreOutcomeReceived): StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> =
        buildOutcomeTransition(screenIdent, outcomeEvent)

    // Helper to build the transition carrying the core outcome
    private fun buildOutcomeTransition(screenIdent: FlowStates.Screen.Ident, outcomeEvent: FlowStates.Event.CoreOutcomeReceived): StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> =
        with(builder) {
            // transitionTo is only reachable as a member of the state definition builder, which is
            // why the with(builder) scope is needed.
            screenIdent.transitionTo(
                FlowStates.Screen.Outcome,
                FlowStates.SideEffect.ForwardCoreOutcome(outcomeEvent.outcome)
            )
        }
}
