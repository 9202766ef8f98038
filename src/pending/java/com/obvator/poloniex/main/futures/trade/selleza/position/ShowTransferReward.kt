/*
 * Logs an exposure analytics event, then opens a transfer reward dialog for the gift step whose
 * callbacks go to the view model.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.obvator.poloniex.main.futures.trade.selleza.dialog.TransferRewardDialog
import com.belbetor.common.analytics.DataAnalysis

internal fun FuturesSelleZaPositionFragment.showTransferReward(bean: MyGiftStepBean) {
    // 埋点
    DataAnalysis.trackEvent(
        "pageview_contracts",
        mapOf(
            "business_category" to "usdt_0_yuan_buy",
            "button_name" to "usdt_transfer_exposure_pop_up"
        )
    )
    // Each call creates and shows a new dialog.
    TransferRewardDialog(requireContext(), bean, object : TransferRewardDialog.Listener {
        override fun onTransferNowClick(amount: String?) {
            // The amount may be null and is passed to the view model unchanged.
            viewModel.transferContracts2Spot(amount)
        }

        override fun onTransferToContractsSuccess(transferItem: TransferItem) {
            // Hands the completed transfer item to the view model to be saved.
            viewModel.saveToContractsSuccessTransfer(transferItem)
        }
    }).show()
}
