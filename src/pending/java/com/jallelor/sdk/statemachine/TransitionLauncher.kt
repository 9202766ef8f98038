/*
 * Acts as the state machine's transition listener. For each valid transition, it launches a
 * coroutine on the StateGraph that runs that transition's side effect.
 */
package com.jallelor.sdk.statemachine

import com.jallelor.sdk.statemachine.StateGraph.Event
import com.jallelor.sdk.statemachine.StateGraph.SideEffect
import com.jallelor.sdk.statemachine.StateGraph.State
import com.jallelor.sdk.utils.logTag
import com.tinder.StateMachine
import com.tinder.StateMachine.Transition
import java.util.Objects
import kotlinx.coroutines.launch

internal class TransitionLauncher(
    private val builder: StateMachine.GraphBuilder<State, Event, SideEffect>,
    private val scope: StateGraph
) : (Transition<State, Event, SideEffect>) -> Unit {
    override fun invoke(transition: Transition<State, Event, SideEffect>) = onTransition(transition)
    fun onTransition(transition: Transition<State, Event, SideEffect>) = handleValidTransition(transition)

    private fun handleValidTransition(transition: Transition<State, Event, SideEffect>) {
        // The safe cast returns early for every non-Valid transition, so a rejected event never
        // runs a side effect.
        val valid = transition as? Transition.Valid<State, Event, SideEffect> ?: return
        val sideEffect = valid.sideEffect
        // Evaluated only; the results are not used.
        builder.logTag()
        Objects.toString(valid.toState)
        Objects.toString(sideEffect)

        // Launching rather than calling inline lets the listener return at once, and the side
        // effect runs in the context StateGraph.contextOf gives.
        scope.launch(StateGraph.contextOf(scope)) {
            scope.runSideEffect(sideEffect)
        }
    }
}
