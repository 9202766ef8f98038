/*
 * A callable that picks its behaviour by type: with 0 it treats the input as a
 * GlobalSearchVM.UiState and returns a copy whose historyList is reloaded from the view model's
 * shared preferences. Any other type shows the loading dialog and returns Unit.
 */
package com.obvator.poloniex.main.search

import com.obvator.poloniex.extensions.getGlobalSearchHistory

class GlobalSearchStateCallback(
    private val viewModel: GlobalSearchVM,
    private val type: Int,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (type) {
            0 -> {
                // The cast is unchecked against the declared Any? input, so type 0 called with
                // anything other than a UiState throws ClassCastException.
                val state = input as GlobalSearchVM.UiState
                with(viewModel) {
                    return state.copy(
                        historyList = sharedPreferences.getGlobalSearchHistory(),
                    )
                }
            }

            else -> {
                viewModel.showLoadingDialog()
                return Unit
            }
        }
    }
}
