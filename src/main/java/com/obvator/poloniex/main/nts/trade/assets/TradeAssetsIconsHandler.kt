package com.obvator.poloniex.main.nts.trade.assets

import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult

// Stores the loaded ticker icons and rebuilds the asset list.
internal class TradeAssetsIconsHandler(
        private val viewModel: TradeAssetsViewModel
) : (TickersIconsResult) -> Unit {

    /**
     * Failed results are ignored and the previous icons are kept. A success rebuilds the list so
     * the new icons show.
     */
    override fun invoke(result: TickersIconsResult) {
        if (result is TickersIconsResult.Success) {
            viewModel.tickerIcons = result.tickersIcons
            viewModel.updateAssets()
        }
    }
}
