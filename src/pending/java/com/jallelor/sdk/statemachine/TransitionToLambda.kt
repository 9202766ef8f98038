/*
 * Turns a StateInput state and an Event into a transition by wrapping the event's target in a
 * TransitionTarget side effect and passing it with the state to the builder's a method. The result
 * is returned unchanged, and invoke only delegates to transitionTo.
 */
package com.jallelor.sdk.statemachine

import com.tinder.StateMachine

/**
 * Builds the transition for an [StateGraph.Event.Event], carrying the event's target as the side effect.
 */
internal class TransitionToLambda(
    private val builder: StateMachine.GraphBuilder<StateGraph.State, StateGraph.Event, StateGraph.SideEffect>.StateDefinitionBuilder<StateGraph.State.StateInput>
) : (StateGraph.State.StateInput, StateGraph.Event.Event) -> StateMachine.Graph.State.TransitionTo<StateGraph.State, StateGraph.SideEffect> {

    fun transitionTo(
        state: StateGraph.State.StateInput,
        event: StateGraph.Event.Event
    ): StateMachine.Graph.State.TransitionTo<StateGraph.State, StateGraph.SideEffect> {
        val effect = StateGraph.SideEffect.TransitionTarget(event.target())

        val result = builder.a(state, effect)

        return result
    }

    /**
     * This is the function-type entry point that StateBuilderConfigurator uses when it registers
     * this object with builder.on.
     */
    override fun invoke(
        state: StateGraph.State.StateInput,
        event: StateGraph.Event.Event
    ): StateMachine.Graph.State.TransitionTo<StateGraph.State, StateGraph.SideEffect> {
        return transitionTo(state, event)
    }
}
