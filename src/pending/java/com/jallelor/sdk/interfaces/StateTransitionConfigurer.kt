/*
 * Sets up the Active state by linking each of the Start, Cancel and Finish event classes to its
 * own resolver. All three resolvers share the same state builder, so they can build transitions
 * from Active.
 */
package com.jallelor.sdk.interfaces

import com.tinder.StateMachine

internal val StateTransitionConfigurer: (StateMachine.GraphBuilder<FlowStates.State, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.State.Active>) -> Unit = { stateOwner ->
    fun registerTransitions(stateOwner: StateMachine.GraphBuilder<FlowStates.State, FlowStates.Event, FlowStates.SideEffect>.StateDefinitionBuilder<FlowStates.State.Active>) {
        // Matcher.any matches every event of the given class, whatever its content.
        stateOwner.on(StateMachine.Matcher.any(FlowStates.Event.Start::class.java), StartTransitionResolver(stateOwner))
        stateOwner.on(StateMachine.Matcher.any(FlowStates.Event.Cancel::class.java), CancelTransitionResolver(stateOwner))
        stateOwner.on(StateMachine.Matcher.any(FlowStates.Event.Finish::class.java), FinishTransitionResolver(stateOwner))
    }

    registerTransitions(stateOwner)
}
