/*
 * Runs one of three fragment actions, chosen by the mode number given at construction, so the same
 * class can be handed out as a plain callback. Mode 0 submits a conversion: it puts the convert
 * button into its loading state, checks the amount against the configured limit, then runs the
 * view model's convertTrx with an error callback and a success handler. Mode 1 goes back, and any
 * other mode opens an info sheet.
 */
package com.obvator.poloniex.main.nts.convert

import androidx.lifecycle.viewModelScope
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet.Companion.setNegativeButtonDefault
import com.obvator.poloniex.R
import kotlinx.coroutines.launch

class ConvertTrxActions(val fragment: ConvertTrxFragment, val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // The loading started here is stopped by the success handler,
                // ConvertTrxResultHandler mode 1. Only an amount strictly above the limit is
                // rejected, so an amount equal to it proceeds.
                fragment.binding.convertButton.startLoading()
                val viewModel = fragment.viewModel
                val resultDestination = ConvertTrxResultHandler(fragment, 1)
                val networkDestination = ConvertTrxCallback(fragment, 1)
                val state = viewModel.state.value
                // An amount above the single-transaction limit reports "-2" to the callback
                // instead of launching. A null amount counts as -1 and proceeds, and so does a
                // null config or limit.
                if ((state.convertConfig?.singleTransLimit?.toBigDecimal()?.let { state.receivedAmount?.compareTo(it) }
                        ?: -1) > 0
                ) {
                    networkDestination("-2", "")
                } else {
                    // The request runs in the view model's scope, so its lifetime follows the view
                    // model rather than the fragment's view.
                    viewModel.viewModelScope.launch {
                        viewModel.convertTrx({ code, msg -> networkDestination(code, msg) }, { resultDestination(it) })
                    }
                }
                Unit
            }
            1 -> {
                fragment.activity?.onBackPressed()
                Unit
            }
            else -> with(fragment) {
                val parent = requireContext()
                // The sheet has an empty title and the amount info text, and its only action is a
                // close button.
                val sheet = SimpleBottomSheet(parent, "", getString(R.string.convert_amount_info))
                sheet.setNegativeButtonDefault(getString(R.string.close))
                sheet.show()
            }
        }
    }

}
