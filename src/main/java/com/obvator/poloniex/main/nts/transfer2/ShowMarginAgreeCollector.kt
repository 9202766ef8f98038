/*
 * Handles each result of enabling cross margin. On success it turns auto borrow on in the switch,
 * the view model and shared preferences, then refreshes amounts and reloads the balance. On error
 * it maps the code to a margin error and shows it through OpenMarginUtil.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import com.obvator.poloniex.databinding.TransferBalancesControllerBinding
import com.obvator.poloniex.main.nts.trade.util.OpenMarginUtil

internal class ShowMarginAgreeCollector(
    private val fragment: TransferFragment,
) {
    suspend operator fun invoke(value: EnableCrossMarginResult) {
        if (value is EnableCrossMarginResult.Success) {
            (fragment.binding as TransferBalancesControllerBinding).switchAutoBorrow.setIsChecked(true)
            val viewModel = fragment.viewModel as TransferViewModel
            viewModel.autoBorrowEnabled = true
            // Stored with apply, which commits in memory at once and writes to disk in the
            // background.
            viewModel.sharedPrefs.edit().putBoolean("transfer_auto_borrow_switch", true).apply()
            viewModel.updateAmounts()
            viewModel.crossMarginEnabled = true
            val currency = (viewModel.state.value as TransferViewModel.UiState).currencyCode
            // A null currency skips the balance reload; result types other than Success and Error
            // match neither branch and are ignored.
            if (currency != null) {
                viewModel.getBalance(currency)
            }
        } else if (value is EnableCrossMarginResult.Error) {
            val error = OpenMarginUtil.errorFromCode(value.code)
            OpenMarginUtil.showMarginError(error, fragment.requireContext(), fragment.navigationManager)
        }
    }
}
