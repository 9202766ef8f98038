/*
 * Registers the Ident screen's event handlers on a state definition builder. Each call pairs a
 * class matcher with a handler built around the same builder, so that handler can create
 * transitions from the builder's scope.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine

/**
 * A singleton function object, so it can be passed wherever a function of the state definition
 * builder is expected.
 */
internal object StateRegistrar : (StateMachine.GraphBuilder<FlowStates.Screen, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.Screen.Ident>) -> Unit {

    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<FlowStates.Screen, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.Screen.Ident>
    ) {
        // Matcher.any matches any event that is an instance of the given class, so subclasses of
        // these event types reach the same handler.
        stateBuilder.on(StateMachine.Matcher.any(FlowStates.Event.Data::class.java), ObjectTransitionHandler(stateBuilder))
        stateBuilder.on(StateMachine.Matcher.any(FlowStates.Event.Signal::class.java), SignalTransitionHandler(stateBuilder))
        stateBuilder.on(StateMachine.Matcher.any(FlowStates.Event.Trigger::class.java), TriggerTransitionHandler(stateBuilder))
        stateBuilder.on(StateMachine.Matcher.any(FlowStates.Event.SdkOutcomeReceived::class.java), IdentSdkOutcomeTransitionHandler(stateBuilder))
        stateBuilder.on(StateMachine.Matcher.any(FlowStates.Event.Notice::class.java), NoticeTransitionHandler(stateBuilder))
        stateBuilder.on(StateMachine.Matcher.any(FlowStates.Event.CoreOutcomeReceived::class.java), CoreOutcomeTransitionHandler(stateBuilder))
    }

}
