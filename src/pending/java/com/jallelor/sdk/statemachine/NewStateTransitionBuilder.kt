/*
 * Builds the transition taken when a NewEvent arrives in any state. It normally moves to State.New
 * with SideEffect.Default, and stays put with no side effect when the rule at the check below
 * blocks it.
 */
package com.jallelor.sdk.statemachine

import com.jallelor.sdk.scope.isActive
import com.jallelor.sdk.statemachine.StateGraph.Event
import com.jallelor.sdk.statemachine.StateGraph.Event.NewEvent
import com.jallelor.sdk.statemachine.StateGraph.SideEffect
import com.jallelor.sdk.statemachine.StateGraph.State
import com.jallelor.sdk.statemachine.StateGraph.State.AnyTargetState
import com.tinder.StateMachine
import com.tinder.StateMachine.Graph.State.TransitionTo

internal class NewStateTransitionBuilder(
    private val owner: StateGraph,
    private val builder: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<AnyTargetState>
) : (AnyTargetState, NewEvent) -> TransitionTo<State, SideEffect> {
    override fun invoke(targetState: AnyTargetState, newEvent: NewEvent) =
        newTransition(targetState, newEvent)

    fun newTransition(targetState: AnyTargetState, newEvent: NewEvent): TransitionTo<State, SideEffect> {
        val ownerScope = owner.ownerScope
        // The machine stays put only if the owner's scope is inactive and the pending event is not
        // a start event; a null pending event counts as not a start event.
        if (!ownerScope.isActive && owner.pendingEvent?.isStartEvent?.not() != false) {
            return with(builder) {
                targetState.dontTransition(null)
            }
        }
        return with(builder) {
            targetState.transitionTo(
                State.New,
                SideEffect.Default
            )
        }
    }
}
