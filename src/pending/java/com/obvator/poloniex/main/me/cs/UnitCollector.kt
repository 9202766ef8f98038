/*
 * Handles each Unit signal by having the fragment's view model run checkCsState with itself as the
 * argument.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UnitCollector(
    private val scope: CoroutineScope,
    private val fragment: CustomerServiceFragment
) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        with(fragment.viewModel) {
            // The check is launched in viewModelScope rather than in the collecting coroutine. It
            // therefore keeps running when collectLatest or the lifecycle cancels collection, and
            // emit returns at once.
            viewModelScope.launch {
                checkCsState(this@with)
            }
        }
    }
}
