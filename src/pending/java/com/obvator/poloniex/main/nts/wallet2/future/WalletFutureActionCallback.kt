/*
 * Runs one of two futures account actions for a fragment, chosen by the type given at
 * construction. Type 0 sends the open-contract request and writes the result into the view model's
 * mutableState. Any other type shows an OpenFutureMarginDialog whose callback is a new type 0
 * instance, so that path also leads to the same request. The Rx result is turned into a Flow so
 * that both failures and emitted values can update the state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow

class WalletFutureActionCallback(private val fragment: WalletFutureFragment, private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel as WalletFutureNewViewModel
                // Launching in viewModelScope ties the request to the view model's lifetime rather
                // than the fragment's.
                viewModel.viewModelScope.launch {
                    viewModel.futureManager.openContract().asFlow()
                        .catch { e ->
                            // Error code 500010 marks the restricted state; other errors only surface their message
                            if (e is ApiException && e.errorCode == "500010") {
                                // Only the restricted flag changes here; errorMessage keeps
                                // whatever value it already had.
                                viewModel.mutableState.update { state ->
                                    state.copy(openContractRestricted = true)
                                }
                            } else {
                                // A failure without a message stores an empty string, so
                                // errorMessage is non-null after any other failure and null only
                                // after success.
                                viewModel.mutableState.update { state ->
                                    state.copy(errorMessage = e.message ?: "")
                                }
                            }
                        }
                        .collectLatest {
                            // Every emitted value clears both the restricted flag and any earlier
                            // error.
                            viewModel.mutableState.update { state ->
                                state.copy(openContractRestricted = false, errorMessage = null)
                            }
                        }
                }
            }
            else -> {
                // The dialog takes its context from the fragment's binding root view.
                OpenFutureMarginDialog(fragment.binding.root.context,
                    WalletFutureActionCallback(fragment, 0)
                ).show()
            }
        }
    }
}
