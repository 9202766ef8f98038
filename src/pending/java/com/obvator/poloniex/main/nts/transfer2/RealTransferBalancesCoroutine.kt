/*
 * Runs a balance transfer. It shows the submit button's loading state, calls the repository on the
 * IO dispatcher and passes each result to RealTransferBalancesCollector. The loading state is
 * hidden when collection ends.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.obvator.poloniex.databinding.TransferBalancesControllerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.reactive.asFlow

internal class RealTransferBalancesCoroutine(
    private val fragment: TransferFragment,
    private val currency: String,
    private val amount: String,
    private val from: String,
    private val to: String,
) {
    suspend operator fun invoke() {
        (fragment.binding as TransferBalancesControllerBinding).submitButton.showLoading()

        val viewModel = fragment.viewModel as TransferViewModel
        // Auto borrow is requested only when the user enabled it and the selected currency
        // supports borrowing; for example, enabled but unsupported gives false.
        val isAutoBorrow = viewModel.autoBorrowEnabled &&
            (viewModel.state.value as TransferViewModel.UiState).currencySupportBorrow

        val flow = viewModel.balanceRepository.transferBalances(currency, amount, from, to, isAutoBorrow)
            .asFlow()
            .flowOn(Dispatchers.IO)
        val collector = RealTransferBalancesCollector(to, fragment, amount)
        // The finally block clears the loading state on normal completion, on an exception and on
        // cancellation alike.
        try {
            flow.collectLatest { collector(it) }
        } finally {
            (fragment.binding as TransferBalancesControllerBinding).submitButton.hideLoading()
        }
    }
}
