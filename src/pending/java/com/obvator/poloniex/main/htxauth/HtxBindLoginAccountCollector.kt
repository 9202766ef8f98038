/*
 * For each click, takes the UI state at that moment and runs HtxBindLoginAccountAction in the view
 * model's scope.
 */
package com.obvator.poloniex.main.htxauth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HtxBindLoginAccountCollector(private val fragment: HTXBindNewLoginFragment) {
    suspend operator fun invoke(click: Unit) {
        val viewModel = fragment.viewModel
        val uiState = viewModel.state.value
        // Launching in viewModelScope lets the action keep running when collectLatest cancels this
        // call.
        viewModel.viewModelScope.launch {
            HtxBindLoginAccountAction(viewModel, uiState).invoke()
        }
    }
}
