/*
 * Receives each state machine transition and skips the invalid ones. For a valid transition it
 * computes a tag and passes the event and side effect to logTransition. It then launches
 * transitionBlock in the FlowStates coroutine scope on the given dispatcher.
 */
package com.jallelor.sdk.interfaces

import com.jallelor.sdk.utils.Timestamps
import com.tinder.StateMachine
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch

internal class TransitionHandler(
    private val graphBuilder: StateMachine.GraphBuilder<FlowStates.State, FlowStates.Event, FlowStates.SideEffect>,
    private val scope: FlowStates,
    private val dispatcher: ExecutorCoroutineDispatcher
) : (StateMachine.Transition<out FlowStates.State, out FlowStates.Event, out FlowStates.SideEffect>) -> Unit {

    private fun getTransitionName(transition: StateMachine.Transition<out FlowStates.State, out FlowStates.Event, out FlowStates.SideEffect>): String? {
        // The result depends only on graphBuilder and the current time cut down to an Int. The
        // transition argument is not passed on.
        return Timestamps.dispatch(arrayOf<Any?>(graphBuilder), -1701860660, 1701860660, System.currentTimeMillis().toInt()) as String?
    }

    private fun logTransition(logTag: String?, value: Any?, newState: FlowStates.SideEffect?) {
        value.toString()
        newState.toString()
    }

    fun handleTransition(transition: StateMachine.Transition<out FlowStates.State, out FlowStates.Event, out FlowStates.SideEffect>) {
        // Invalid transitions return here, so no tag is computed and no coroutine is started for
        // them.
        if (transition !is StateMachine.Transition.Valid) return
        val validTransition = transition
        // In a valid transition the side effect can be null, and it is passed on as it is.
        val newState = validTransition.sideEffect
        val logTag = getTransitionName(transition)
        logTransition(logTag, validTransition.c, newState)
        // The side effect of a valid transition is handled asynchronously on the dispatcher.
        scope.launch(dispatcher) {
            // launch returns at once, so handleTransition finishes before transitionBlock runs on
            // the dispatcher's thread.
            transitionBlock(newState, scope, transition)
        }
    }

    /**
     * Delegates so the handler can be passed wherever a transition listener function is expected.
     */
    override fun invoke(transition: StateMachine.Transition<out FlowStates.State, out FlowStates.Event, out FlowStates.SideEffect>) {
        handleTransition(transition)
    }
}
