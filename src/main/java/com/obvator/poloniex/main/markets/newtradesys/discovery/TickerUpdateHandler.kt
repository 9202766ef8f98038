/*
 * Converts home page ticker data into market beans and stores them in the discovery view model.
 * The mode is chosen by kind, fixed at construction. Kind 0 expects a HomePageTicker and maps each
 * of its five lists through viewModel.createMarketBean into new ArrayLists, returning them wrapped
 * in HomePageMarketBeans. Any other kind expects HomePageMarketBeans or null, writes it into the
 * view model state, and returns Unit. Input of the wrong type fails at the cast.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.HomePageTicker
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import kotlinx.coroutines.flow.update

class TickerUpdateHandler(
    val viewModel: MarketDiscoveryViewModel,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(ticker: Any?): Any {
        when (kind) {
            // Kind 0 maps a ticker to market beans; any other kind stores the beans in the state.
            0 -> {
                // The argument order is newAssets, topGainers, topLosers, topAmounts, recommends.
                // This order must match the HomePageMarketBeans constructor, because swapping two
                // lists would put them in the wrong sections.
                val updateDataBean = HomePageMarketBeans(
                    (ticker as HomePageTicker).newAssets.mapTo(ArrayList()) {
                        viewModel.createMarketBean(
                            it
                        )
                    },
                    (ticker as HomePageTicker).topGainers.mapTo(ArrayList()) {
                        viewModel.createMarketBean(
                            it
                        )
                    },
                    (ticker as HomePageTicker).topLosers.mapTo(ArrayList()) {
                        viewModel.createMarketBean(
                            it
                        )
                    },
                    (ticker as HomePageTicker).topAmounts.mapTo(ArrayList()) {
                        viewModel.createMarketBean(
                            it
                        )
                    },
                    (ticker as HomePageTicker).recommends.mapTo(ArrayList()) {
                        viewModel.createMarketBean(
                            it
                        )
                    }
                )
                // The beans are only returned here. Putting them into the state is left to a
                // handler built with a different kind.
                return updateDataBean
            }
            else -> {
                // A null value clears homePagerTicker in the state.
                val beans = ticker as HomePageMarketBeans?
                viewModel.mutableState.update {
                    it.copy(
                        homePagerTicker = beans
                    )
                }
                return Unit
            }
        }
    }
}
