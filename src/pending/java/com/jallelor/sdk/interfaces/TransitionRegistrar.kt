/*
 * Wires three event classes to their handlers on the Start state's definition builder. Each
 * handler keeps that same builder so it can call transitionTo when its event fires.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine
import kotlin.jvm.functions.Function1

/** Registers the transitions that leave [FlowStates.Phase.Start]. */
internal object TransitionRegistrar : Function1<StateMachine.GraphBuilder<FlowStates.Phase, FlowStates.Event, FlowStates.Result>.StateDefinitionBuilder<FlowStates.Phase.Start>, Unit> {

    override fun invoke(p1: StateMachine.GraphBuilder<FlowStates.Phase, FlowStates.Event, FlowStates.Result>.StateDefinitionBuilder<FlowStates.Phase.Start>) {
        // Matcher.any matches every instance of the given event class, whatever its contents, so
        // one handler covers all events of that type.
        p1.on(StateMachine.Matcher.any(FlowStates.Event.Proceed::class.java), ProceedTransitionHandler(p1))
        p1.on(StateMachine.Matcher.any(FlowStates.Event.Result::class.java), ResultTransitionHandler(p1))
        p1.on(StateMachine.Matcher.any(FlowStates.Event.Stop::class.java), StopTransitionHandler(p1))
    }
}
