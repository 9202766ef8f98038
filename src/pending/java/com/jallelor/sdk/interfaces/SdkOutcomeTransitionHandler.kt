/*
 * Lets a state definition for the Event screen react to SdkOutcomeReceived. The builder passed at
 * construction supplies the transitionTo extension used in invoke.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine

internal class SdkOutcomeTransitionHandler(
    private val builder: StateMachine.GraphBuilder<FlowStates.Screen, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.Screen.Event>
) : (FlowStates.Screen.Event, FlowStates.Event.SdkOutcomeReceived) -> StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> {

    // Transition to the Outcome screen, forwarding the event's SDK outcome as side effect
    override fun invoke(current: FlowStates.Screen.Event, event: FlowStates.Event.SdkOutcomeReceived): StateMachine.Graph.State.TransitionTo<FlowStates.Screen, FlowStates.SideEffect> =
        with(builder) {
            // Only the outcome value is taken from the event. Nothing else in it affects the
            // target screen or the side effect.
            current.transitionTo(
                FlowStates.Screen.Outcome,
                FlowStates.SideEffect.ForwardSdkOutcome(event.outcome)
            )
        }
}
