/*
 * Serves two purposes, picked by `mode`. Mode 0 copies a `UiState` with its value reset to zero
 * followed by the selected currency name. Any other mode receives a `Disposable`, shows the
 * loading dialog and returns `Unit`.
 */
package com.obvator.poloniex.main.earn.redemption

import io.reactivex.disposables.Disposable

public class SpotEarnRedemptionStateUpdater(
    private val viewModel: SpotEarnRedemptionVM,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as SpotEarnRedemptionVM.UiState
                return p1.copy(
                    value = "0.00 ${viewModel.selectedAsset?.subscribeCurrencyName}",
                )
            }

            else -> {
                p1 as Disposable
                viewModel.showLoadingDialog()
                return Unit
            }
        }
    }
}
