/*
 * Sets up the StateInput state definition by attaching three handlers, each keyed to one event
 * class, so the state machine picks a handler by the class of the incoming event.
 */
package com.jallelor.sdk.statemachine

import com.tinder.StateMachine

/**
 * Registers the event handlers of the [StateGraph.State.StateInput] state.
 */
internal class StateBuilderConfigurator(private val owner: StateGraph) :
    (StateMachine.GraphBuilder<StateGraph.State, StateGraph.Event, StateGraph.SideEffect>.StateDefinitionBuilder<StateGraph.State.StateInput>) -> Unit {

    override fun invoke(it: StateMachine.GraphBuilder<StateGraph.State, StateGraph.Event, StateGraph.SideEffect>.StateDefinitionBuilder<StateGraph.State.StateInput>) {
        val builder = it
        val lambda = TransitionToBuilder(builder)
        val matcher = StateMachine.Matcher.Companion
        // matcher.any matches every event of the given class, so AnyEventType, Event and NewEvent
        // each reach only their own handler.
        builder.on(matcher.any(StateGraph.Event.AnyEventType::class.java), lambda)
        val lambda2 = TransitionToLambda(builder)
        builder.on(matcher.any(StateGraph.Event.Event::class.java), lambda2)
        // Unlike the other two handlers, this one also receives the owning StateGraph along with
        // the builder.
        val lambda3 = NewStateTransitionBuilder(owner, builder)
        builder.on(matcher.any(StateGraph.Event.NewEvent::class.java), lambda3)
    }
}
