/*
 * Receives the data streams of the all-markets screen through a single callback whose branch is
 * chosen by index. The branches share state held on the controller. Branch 3 rebuilds the
 * symbol-keyed map of MarketBean. Branches 0 and 1 rewrite entries in that map and post its values
 * to marketsLiveData. Branches 4 and 5 pass tickers on to updateTickers. Favorites stored by
 * branch 0 in pendingMarkets are read again whenever branch 3 rebuilds the map, so a favorite is
 * kept whichever stream arrives first. Branches 6, 7 and the last one drive the loading view, the
 * zone pager and the filter chips.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.view.View
import com.velrivex.design.extensions.collapse
import com.velrivex.design.extensions.expand
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AllmarketsControllerNtsBinding
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import java.math.BigDecimal

/**
 * Observer callbacks of [NTSAllMarketsController]; [index] selects which update is handled.
 */
class NTSAllMarketsUpdater(val controller: NTSAllMarketsController, val index: Int) :
    (Any?) -> Any? {

    /**
     * Casts on every access, so it fails if the controller's binding is of another type.
     */
    private val binding: AllmarketsControllerNtsBinding
        get() = controller.binding as AllmarketsControllerNtsBinding

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val favoriteBeans = p1 as List<FavoriteBean>
                // Both pendingMarkets and marketBeans are keyed by symbol; if a symbol repeats in
                // the list, the later FavoriteBean wins.
                val favorites = controller.pendingMarkets
                val marketBeans = controller.marketBeans
                favorites.clear()
                for (bean in favoriteBeans) {
                    favorites[bean.symbol] = bean
                }
                // Before branch 3 has built any beans, only the favorites map is updated and
                // nothing is posted.
                if (marketBeans.isNotEmpty()) {
                    for (bean in marketBeans.values) {
                        // Each entry is replaced by a copy carrying the new flag rather than being
                        // changed in place.
                        val copy = bean.copy()
                        val symbol = bean.symbol
                        copy.isFavorite = favorites[symbol] != null
                        marketBeans[symbol] = copy
                    }
                    controller.viewModel.marketsLiveData.value = marketBeans.values.toList()
                }
            }
            1 -> {
                val currency = p1 as String
                // A BTC selection is displayed in USD, so "BTC" is stored as "USD" while "EUR" is
                // stored unchanged.
                controller.currency = if (currency == "BTC") "USD" else currency
                val marketBeans = controller.marketBeans
                // The rate is recalculated after the new currency is stored and before any bean is
                // converted.
                controller.exchangeRate = controller.calculateExchangeRate()
                if (marketBeans.isNotEmpty()) {
                    val iterator = marketBeans.values.iterator()
                    while (iterator.hasNext()) {
                        val bean = iterator.next().copy()
                        val rate = controller.getConversionRate(bean)
                        // The pair's first value says whether a rate is usable and its second is
                        // the multiplier; for example, lastPrice "2.5" with a rate of 40000 gives
                        // 100000.0, which is then formatted in the chosen currency.
                        val convertedPrice = if (rate.first) {
                            val price = BigDecimal(bean.lastPrice).multiply(rate.second).toDouble()
                            FormatUtils.formatCurrency(controller.currency, price)
                        } else {
                            "--"
                        }
                        bean.convertedPrice = convertedPrice
                        // Beans priced as "--" skip this call and keep whatever converted values
                        // their copy already held.
                        if (convertedPrice != "--") {
                            bean.updateConvertedValues(true, rate.second, bean.quoteVolume, controller.currency)
                        }
                        marketBeans[bean.symbol] = bean
                    }
                    controller.viewModel.marketsLiveData.value = marketBeans.values.toList()
                }
            }
            2 -> {
                // Only the rate is refreshed here; bean prices change on the next currency or
                // ticker update.
                controller.exchangeRates = p1 as List<*>
                controller.exchangeRate = controller.calculateExchangeRate()
            }
            3 -> {
                val symbolListener = controller.marketBeans
                val validSymbols = p1 as List<SymbolInfo>
                val list = ArrayList<MarketBean>(validSymbols.size)
                for (symbolItem in validSymbols) {
                    val symbol: String = symbolItem.symbol
                    val baseCurrency = symbolItem.baseCurrencyName
                    val quoteCurrency = symbolItem.quoteCurrencyName
                    val symbolZones = symbolItem.symbolZones
                    val priceScale = symbolItem.tradeLimit.priceScale
                    val quantityScale = symbolItem.tradeLimit.quantityScale
                    val amountScale = symbolItem.tradeLimit.amountScale
                    val state = symbolItem.state
                    // NORMAL maps to "--", the three restricted states map to localized text, and
                    // any other state maps to an empty string.
                    val stateDesc = when (state) {
                        "NORMAL" -> {
                            "--"
                        }
                        "OFFLINE" -> {
                            binding.rootView.context.getString(R.string.disabled_mode)
                        }
                        "PAUSE" -> {
                            binding.rootView.context.getString(R.string.market_disabled_mode)
                        }
                        "POST_ONLY" -> {
                            binding.rootView.context.getString(R.string.post_only_mode_1)
                        }
                        else -> ""
                    }
                    val displayName = symbolItem.displayName
                    val crossMargin = symbolItem.crossMargin
                    // A null crossMargin, or one that does not support cross margin, leaves
                    // maxLeverage null.
                    val leverage =
                        if (crossMargin?.supportCrossMargin == true)
                            crossMargin.maxLeverage
                        else
                            null
                    val sortStr = symbolItem.sort
                    // An empty sort string becomes null instead of being parsed.
                    val sort = if (sortStr.isNotEmpty()) sortStr.toInt() else null
                    val publicTime = symbolItem.tradableStartTime
                    val symbolTags = symbolItem.symbolTags
                    val bean = MarketBean(publicTime, symbol, baseCurrency, quoteCurrency,
                        symbolZones = symbolZones, priceScale = priceScale, quantityScale = quantityScale, amountScale = amountScale,
                        stateDesc = stateDesc, displayName = displayName, maxLeverage = leverage, sort = sort, symbolTags = symbolTags)
                    list.add(bean)
                }
                // The map is cleared only after the whole list is built, so it is replaced in one
                // step; a symbol listed twice keeps its last bean.
                symbolListener.clear()
                for (bean in list) {
                    // Favorites that arrived earlier through branch 0 are applied here, because
                    // the new beans start without the flag.
                    if (controller.pendingMarkets[bean.symbol] != null) {
                        bean.isFavorite = true
                    }
                    symbolListener[bean.symbol] = bean
                }
                // Replays the last tickers so new beans get prices without waiting for the next
                // emission.
                val tickers = controller.viewModel.tickers.value
                tickers?.apply {
                    controller.updateTickers(this)
                }
            }
            4 -> {
                // Tickers that arrive before branch 3 has built any beans are dropped, since there
                // is nothing to price.
                if (controller.marketBeans.isNotEmpty()) {
                    controller.updateTickers(p1 as List<*>)
                }
            }
            5 -> {
                // This second ticker stream is also ignored unless the container's SPOT_TAB_SHOW
                // flag is set.
                if (controller.marketBeans.isNotEmpty() && NTSMarketsContainerController.SPOT_TAB_SHOW) {
                    controller.updateTickers(p1 as List<*>)
                }
            }
            6 -> {
                val loading = p1 as Boolean
                // Any pull-to-refresh is ended whether loading starts or stops.
                if (binding.refreshView.isRefreshing) {
                    binding.refreshView.stopRefresh()
                }
                if (loading) {
                    // The full-screen loader only replaces the pager when no market list has been
                    // posted yet, so a reload keeps existing data on screen.
                    if (controller.viewModel.marketsLiveData.value == null) {
                        binding.loadingView.visibility = View.VISIBLE
                        binding.marketsHeader.visibility = View.GONE
                        binding.marketsViewPager.visibility = View.GONE
                    }
                } else {
                    binding.loadingView.visibility = View.GONE
                    binding.marketsHeader.visibility = View.VISIBLE
                    binding.marketsViewPager.visibility = View.VISIBLE
                }
            }
            7 -> {
                val zones = p1 as List<SymbolZone>
                val allZones = controller.allZones
                allZones.clear()
                val filteredZones = controller.filteredZones
                filteredZones.clear()

                if (binding.refreshView.isRefreshing) {
                    binding.refreshView.stopRefresh()
                }

                val validZones = ArrayList<SymbolZone>()
                for (l in zones) {
                    // Only zones in state NORMAL are kept; allZones gets all of them, including
                    // child zones.
                    if (l.state == "NORMAL") {
                        validZones.add(l)
                    }
                }
                allZones.addAll(validZones)

                val topZones = ArrayList<SymbolZone>()
                for (l in validZones) {
                    // Zones whose parentId is "0" are top level and become pager tabs, ordered by
                    // ZoneSortComparator.
                    if (l.parentId == "0") {
                        topZones.add(l)
                    }
                }
                filteredZones.addAll(topZones.sortedWith(ZoneSortComparator()))

                for (zone in filteredZones) {
                    // Each tab's show flag is reset to false, keyed by zone name.
                    NTSMarketsContainerController.marketShowFlag[zone.zoneName] = false
                }

                controller.ntsMarketsPagerAdapter.apply {
                    this.zones = filteredZones
                    notifyDataSetChanged()
                }
                // A limit equal to the tab count keeps every zone page alive when the user
                // switches tabs.
                binding.marketsViewPager.offscreenPageLimit = filteredZones.size
                // The adapter and tab layout are wired only the first time; later updates just
                // notify the adapter that is already attached.
                if (binding.marketsViewPager.adapter != controller.ntsMarketsPagerAdapter) {
                    binding.marketsViewPager.adapter = controller.ntsMarketsPagerAdapter
                    binding.marketsTabLayout.setupWithViewPager(binding.marketsViewPager, true)
                } else {
                    controller.ntsMarketsPagerAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val zones = p1 as List<SymbolZone>
                // Chips are rebuilt from scratch on each emission.
                binding.marketFilterLayout.removeAllViews()
                if (zones.isEmpty()) {
                    if (binding.marketFilterContainer.visibility == View.VISIBLE) {
                        // Collapse runs only from VISIBLE and expand only from GONE, so a
                        // container in any other visibility state is left as it is.
                        collapse(binding.marketFilterContainer)
                    }
                } else {
                    // The loop variable shadows the class's index, so index == 0 here flags the
                    // first zone's chip and not the callback branch.
                    for ((index, zone) in zones.toList().withIndex()) {
                        controller.addZoneChip(binding.rootView.context, zone, index == 0)
                    }

                    if (binding.marketFilterContainer.visibility == View.GONE) {
                        expand(binding.marketFilterContainer)
                    }
                }
            }
        }
        // Every branch returns Unit; nothing that observes this callback gets a value back.
        return Unit
    }
}
