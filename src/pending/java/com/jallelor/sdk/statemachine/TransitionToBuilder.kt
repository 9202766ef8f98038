/*
 * Builds the transition for any event type in any state. The machine stays in its current state
 * and attaches a side effect that carries the event's id.
 */
package com.jallelor.sdk.statemachine

import com.jallelor.sdk.statemachine.StateGraph.Event
import com.jallelor.sdk.statemachine.StateGraph.Event.AnyEventType
import com.jallelor.sdk.statemachine.StateGraph.SideEffect
import com.jallelor.sdk.statemachine.StateGraph.State
import com.jallelor.sdk.statemachine.StateGraph.State.AnyTargetState
import com.tinder.StateMachine
import com.tinder.StateMachine.Graph.State.TransitionTo

internal class TransitionToBuilder(
    private val builder: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<AnyTargetState>
) : (AnyTargetState, AnyEventType) -> TransitionTo<State, SideEffect> {
    override fun invoke(targetState: AnyTargetState, eventType: AnyEventType) =
        transitionTo(targetState, eventType)

    fun transitionTo(targetState: AnyTargetState, eventType: AnyEventType): TransitionTo<State, SideEffect> =
        with(builder) {
            // Keeping the state still yields a valid transition, so the listener launches
            // SideEffect.Id; for example, an event whose id is 5 produces SideEffect.Id(5).
            targetState.dontTransition(
                SideEffect.Id(eventType.id)
            )
        }
}
