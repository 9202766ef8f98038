/*
 * Routes one observed value into the all-markets controller, using the branch fixed at
 * construction to pick the expected list type and the update. The symbol branch rebuilds the
 * symbol-keyed zoneIndex map of MarketBean entries but publishes nothing. The ticker and favorites
 * branches copy those entries, update them and publish the map's values to the view model's
 * markets. The favorites branch also rebuilds itemCache, which the ticker branch reads to mark
 * favorites. Tickers only reach symbols the symbol branch already added. The zone branch builds
 * the tab list and wires the pager, and the last branch fills sub-zone chips.
 */
package com.obvator.poloniex.main.nts.slide

import android.view.View
import com.velrivex.design.extensions.collapse
import com.velrivex.design.extensions.expand
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import java.math.BigDecimal

/**
 * All-branch callback for SlideAllMarketsController state observers.
 *
 *   branch 0 — favorites changed
 *   branch 1 — symbols loaded
 *   branch 2 — tickers updated
 *   branch 3 — zones loaded
 *   other    — sub-zone chips of the selected zone
 */
class SlideAllMarketsCallback(
    val allMarketsController: SlideAllMarketsController,
    val branch: Int,
) : (Any?) -> Unit {
    /**
     * Every branch casts p1 to a non-null list type, so a null value throws at the cast instead of
     * being ignored.
     */
    override fun invoke(p1: Any?) {
        val c = allMarketsController
        when (branch) {
            0 -> {
                val favorites = p1 as List<FavoriteBean>
                if (favorites.isEmpty()) {
                    // No favorites left: move away from the favorites tab
                    val pagerAdapter = c.marketsPagerAdapter
                    // The pager only advances when a next tab exists. With four zones, position 1
                    // moves to 2, but position 3 stays put.
                    if (c.selectedTabPosition < pagerAdapter.symbolZones.size - 1) {
                        c.binding().marketsPager.setCurrentItem(c.selectedTabPosition + 1)
                    }
                }
                val favCache = c.itemCache
                val zoneIndexed = c.zoneIndex
                favCache.clear()
                // Sort order is the position in the incoming list, so favorites [A, B, C] get sort
                // 0, 1 and 2.
                var idx = 0
                for (item in favorites) {
                    val seq = idx++
                    item.sort = seq
                    favCache.put(item.symbol, item)
                }
                // Before any symbols are loaded, the map is empty and nothing is published. The
                // cache is still refreshed for later ticker updates.
                if (zoneIndexed.size > 0) {
                    for (t in zoneIndexed.values) {
                        // Changes are made on the object returned by deepCopy, which then replaces
                        // the map entry for the same symbol.
                        val deepCopy = MarketBean.deepCopy(t)
                        val favoriteBean = favCache.get(t.symbol)
                        if (favoriteBean != null) {
                            deepCopy.sortForFavorite = favoriteBean.sort
                        } else {
                            // Non-favorites also get 0, the same value as the first favorite, so
                            // only the favorite flag set below tells them apart.
                            deepCopy.sortForFavorite = 0
                        }
                        deepCopy.favorite = favoriteBean != null
                        zoneIndexed.put(t.symbol, deepCopy)
                    }
                    // The view model receives a new list built from the map's current values.
                    c.viewModel().markets.value = zoneIndexed.values.toList()
                }
            }
            1 -> {
                val symbolInfos = p1 as List<SymbolInfo>
                val zoneIndexed = c.zoneIndex
                // Clearing first drops symbols missing from the new list. Observers see the result
                // only on the next ticker or favorites update.
                zoneIndexed.clear()
                for (symbolInfo in symbolInfos) {
                    val symbol = symbolInfo.symbol
                    val baseCurrencyName = symbolInfo.baseCurrencyName
                    val quoteCurrencyName = symbolInfo.quoteCurrencyName
                    val symbolZones = symbolInfo.symbolZones
                    val priceScale = symbolInfo.tradeLimit.priceScale
                    val numScale   = symbolInfo.tradeLimit.quantityScale
                    val amountScale = symbolInfo.tradeLimit.amountScale
                    val mode = symbolInfo.state
                    // States other than the four listed leave the mode text empty.
                    var modeTxt = ""
                    when (mode) {
                        "NORMAL"    -> modeTxt = "--"
                        "OFFLINE"   -> modeTxt = c.binding().root.context.getString(R.string.disabled_mode)
                        "PAUSE"     -> modeTxt = c.binding().root.context.getString(R.string.market_disabled_mode)
                        "POST_ONLY" -> modeTxt = c.binding().root.context.getString(R.string.post_only_mode_1)
                    }
                    val mg = symbolInfo.crossMargin
                    val sort = symbolInfo.sort
                    val bean = MarketBean(
                        symbolInfo.tradableStartTime, symbol, baseCurrencyName, quoteCurrencyName,
                        null, null, null, symbolZones,
                        priceScale, numScale, amountScale,
                        null, modeTxt, symbolInfo.displayName,
                        mg?.takeIf { it.supportCrossMargin }?.maxLeverage,
                        null,
                        if (sort.length > 0) sort.toInt() else null,
                        symbolInfo.symbolTags,
                    )
                    zoneIndexed.put(symbolInfo.symbol, bean)
                }
            }
            2 -> {
                val tickers = p1 as List<SymbolTicker>
                val zoneIndexed = c.zoneIndex
                for (ticker in tickers) {
                    // Tickers for symbols not yet in zoneIndex are skipped, though the list is
                    // still published below.
                    val existing = zoneIndexed.get(ticker.symbol)
                    val cached = c.itemCache.get(ticker.symbol)
                    if (existing != null) {
                        val udpate = MarketBean.deepCopy(existing)
                        zoneIndexed.put(ticker.symbol, udpate)
                        // Remember whether the price went up, for highlighting
                        if (udpate.price != ticker.close) {
                            try {
                                // True when the new close is numerically higher than the old
                                // price: 1.20 to 1.25 gives true, and 1.25 to 1.20 gives false.
                                // Strings "1.2" and "1.20" differ, but they compare equal, so the
                                // result is false.
                                udpate.priceChangePositive = BigDecimal(udpate.price)
                                    .compareTo(BigDecimal(ticker.close)) < 0
                            } catch (e: NumberFormatException) {
                                udpate.priceChangePositive = null
                            }
                        } else {
                            // A close string identical to the stored price clears the highlight.
                            udpate.priceChangePositive = null
                        }
                        udpate.price = ticker.close
                        udpate.amount = ticker.amount
                        udpate.dailyChange = ticker.dailyChange
                        udpate.quantity = ticker.quantity
                        // Without a cache entry, favorite and sortForFavorite keep the values
                        // copied from the previous bean.
                        if (cached != null) {
                            udpate.favorite = true
                            udpate.sortForFavorite = cached.sort
                        }
                    }
                }
                c.viewModel().markets.value = zoneIndexed.values.toList()
            }
            3 -> {
                val zones = p1 as List<SymbolZone>
                c.sourceZones.clear()
                val zoneList = c.zoneList
                zoneList.clear()
                // Only zones in state NORMAL are kept. Top-level zones are the ones with parentId
                // "0".
                c.sourceZones.addAll(zones.filter { it.state == "NORMAL" })
                val topZones = c.sourceZones.filter { it.parentId == "0" }
                // Ids are strings, so the descending sort is lexicographic: "9" comes before "10".
                zoneList.addAll(topZones.sortedByDescending { it.id })
                // Favorites tab always comes first
                zoneList.add(0, SymbolZone("-1",
                    c.binding().root.context.getString(R.string.market_favorite), "0", "NORMAL", ""))
                c.marketsPagerAdapter.symbolZones = zoneList
                c.marketsPagerAdapter.notifyDataSetChanged()
                // Making the offscreen limit equal to the tab count keeps every page alive.
                c.binding().marketsPager.setOffscreenPageLimit(zoneList.size)
                // The adapter and tab layout are attached only on the first zone load. Later loads
                // just refresh the attached adapter.
                if (c.binding().marketsPager.adapter != c.marketsPagerAdapter) {
                    c.binding().marketsPager.adapter = c.marketsPagerAdapter
                    c.binding().tabLayout.setupWithViewPager(c.binding().marketsPager, true)
                } else {
                    c.marketsPagerAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val zones = p1 as List<SymbolZone>
                // Chips are rebuilt from scratch on every update.
                c.binding().zoneChipContainer.removeAllViews()
                if (zones.isEmpty()) {
                    if (c.binding().marketFilterContainer.visibility == View.VISIBLE) {
                        c.binding().marketFilterContainer.collapse()
                    }
                    // With no sub-zones, the remembered third tab is cleared both in memory and in
                    // the stored "p_spot_third_tab" preference.
                    c.thirdTab = ""
                    c.preferences().edit().putString("p_spot_third_tab", "").apply()
                } else {
                    var idx = 0
                    // Only the first zone gets true as the last argument of addZoneChip.
                    for (zone in zones.toList()) {
                        val i = idx++
                        if (i == 0) {
                            c.addZoneChip(
                                c.binding().root.context,
                                zone, true)
                        } else {
                            c.addZoneChip(
                                c.binding().root.context,
                                zone, false)
                        }
                    }
                    // The container expands only from GONE. INVISIBLE is left as it is.
                    if (c.binding().marketFilterContainer.visibility == View.GONE) {
                        c.binding().marketFilterContainer.expand()
                    }
                }
            }
        }
    }
}
