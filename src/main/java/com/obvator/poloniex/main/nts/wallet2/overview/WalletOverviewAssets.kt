package com.obvator.poloniex.main.nts.wallet2.overview

/**
 * The spot account's row in the overview's asset list: its amount in the chosen currency and its
 * share of the total. status follows the estimate panel.
 */
data class SpotPriceAsset(
    val amount: String?,
    val percent: String?,
    var status: EstimatePanelStatus = EstimatePanelStatus.CLOSE,
)

/**
 * The futures account's row in the overview's asset list.
 */
data class FuturesAsset(
    val amount: String?,
    val percent: String?,
    var status: EstimatePanelStatus = EstimatePanelStatus.CLOSE,
)
