/*
 * A single callback from Any? to Any whose behaviour is fixed by type. Type 0 turns a
 * HomePageTicker into HomePageMarketBeans, 1 stores a FutureMarketBean list in the view model's
 * state, and 2 stores HomePageMarketBeans there. Any other value turns a ContractQuotes list into
 * FutureMarketBeans. It works through the RankListViewModel's members: buildMarketBean,
 * mutableState, currencyUnit, exchangeRate, kuMexInfoList, publicMarketsManager and
 * sharedPreferences. A wrong input class throws ClassCastException at the cast, but list element
 * types are not checked there.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.HomePageTicker
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import kotlinx.coroutines.flow.update

class RankListViewModelAction(private val viewModel: RankListViewModel, private val type: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        return when (type) {
            0 -> {
                (it as HomePageTicker).run {
                    // Each of the five ticker lists is mapped item by item through buildMarketBean
                    // into a new ArrayList in the same order, and an empty source list gives an
                    // empty result.
                    val spotNewAssets = newAssets.mapTo(ArrayList()) { item -> viewModel.buildMarketBean(item) }
                    val topGainers = this.topGainers.mapTo(ArrayList()) { item -> viewModel.buildMarketBean(item) }
                    val topLosers = this.topLosers.mapTo(ArrayList()) { item -> viewModel.buildMarketBean(item) }
                    val topAmounts = this.topAmounts.mapTo(ArrayList()) { item -> viewModel.buildMarketBean(item) }
                    val recommends = this.recommends.mapTo(ArrayList()) { item -> viewModel.buildMarketBean(item) }
                    HomePageMarketBeans(spotNewAssets, topGainers, topLosers, topAmounts, recommends)
                }
            }
            // Branches 1 and 2 return Unit because their effect is the state change.
            // MutableStateFlow.update applies the copy atomically, so other state fields keep
            // their current values.
            1 -> {
                (it as List<FutureMarketBean>).also { list ->
                    viewModel.mutableState.update { state -> state.copy(contractList = list) }
                }
                Unit
            }
            2 -> {
                (it as HomePageMarketBeans).also { homePageMarketBeans ->
                    viewModel.mutableState.update { oldState ->
                        oldState.copy(homePagerTicker = homePageMarketBeans)
                    }
                }
                Unit
            }
            else -> { // Future market bean
                (it as List<ContractQuotes>).map { contractQuotes ->
                    val currencyUnit = viewModel.currencyUnit
                    // Contract metadata is matched by symbol. When nothing matches, kuMexInfo is
                    // null and the fields below fall back: price and amount scales to 8, and the
                    // currency and settle unit strings to empty.
                    val kuMexInfo = viewModel.kuMexInfoList.find { kuContract -> kuContract.symbol == contractQuotes.s }

                    // The icon map is keyed by base currency, and the dark or light variant is
                    // chosen from the theme preference. When the map has no entry for the key,
                    // iconUrl is null.
                    val url = viewModel.publicMarketsManager.tickerIcons[kuMexInfo?.bCcy ?: ""]?.getIconUrl(viewModel.sharedPreferences.isDarkThemeEnabled())
                    // legalPrice is mPx times exchangeRate, formatted in currencyUnit; for
                    // example, mPx 2.5 at rate 7.0 gives 17.5. A null mPx passes null as the
                    // value.
                    val fmb = FutureMarketBean(
                        symbol = contractQuotes.s,
                        price = contractQuotes.c,
                        turnOver = contractQuotes.amt,
                        priceChange = contractQuotes.dC,
                        volume = contractQuotes.qty,
                        legalPrice = FormatUtils.formatApproxCurrency(
                            currency = currencyUnit,
                            value = contractQuotes.mPx?.multiply(viewModel.exchangeRate)?.toDouble()
                        ),
                        priceScale = kuMexInfo?.contractPricePrecision() ?: 8,
                        amountScale = kuMexInfo?.volumePrecision ?: 8,
                        settleUnit = kuMexInfo?.settleUnit ?: "",
                        baseCurrency = kuMexInfo?.bCcy ?: "",
                        quoteCurrency = kuMexInfo?.qCcy ?: "",
                        iconUrl = url
                    )
                    // Turnover is converted to fiat after construction, with the same rate and
                    // unit as legalPrice.
                    fmb.updateTurnOverToFiat(fmb.turnOver, true, viewModel.exchangeRate, currencyUnit)
                    fmb
                }
            }
        }
    }
}
