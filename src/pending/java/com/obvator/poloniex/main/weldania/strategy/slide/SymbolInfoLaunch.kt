/*
 * Rebuilds the fragment's symbol-keyed market map from each emitted list of symbol infos. Only
 * grid-supporting NORMAL and POST_ONLY symbols are kept, and each becomes a new MarketBean built
 * from its static fields and state text. Collection runs only while the owner is at least in the
 * given state, and a newer list cancels work on an older one. symbolTickerCollect later updates
 * only the symbols this map holds.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaSlideAllmarketsBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun symbolInfoLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<SymbolInfo>>,
    fragment: WeldaNiaSlideMarketContainerFragment,
) {
    owner.repeatOnLifecycle(state) {
        // Nothing is passed to the view model here; the rebuilt map reaches it only through the
        // next ticker batch.
        flow.collectLatest { symbolInfos: List<SymbolInfo> ->
            // keep only tradable symbols that support grid trading
            val newSymbolInfos = symbolInfos.filter {
                // OFFLINE, PAUSE and every other state return false, so getSymbolStateString below
                // only ever receives NORMAL or POST_ONLY.
                when (it.state) {
                    "NORMAL" -> {
                        it.grid?.supportGrid == true
                    }
                    "POST_ONLY" -> {
                        it.grid?.supportGrid == true
                    }
                    else -> false
                }
            }

            // Clearing first drops symbols missing from or filtered out of the new list. Rebuilt
            // beans also lose the ticker values they held until the next ticker batch.
            fragment.marketBeans.clear()
            newSymbolInfos.forEach {
                val id = it.symbol
                val baseCurrencyName = it.baseCurrencyName
                val quoteCurrencyName = it.quoteCurrencyName
                val symbolZones = it.symbolZones
                val priceScale = it.tradeLimit.priceScale
                val quantityScale = it.tradeLimit.quantityScale
                val amountScale = it.tradeLimit.amountScale
                // NORMAL yields "--". POST_ONLY reads a resource through fragment.binding, which
                // throws a ClassCastException unless the binding is a
                // FragmentWeldaNiaSlideAllmarketsBinding.
                val tipString = getSymbolStateString(fragment, it.state)
                val displayName = it.displayName
                // Null when crossMargin is null or supportCrossMargin is not true. For example, a
                // symbol with supportCrossMargin false gets null even if maxLeverage is set.
                val maxLeverage = it.crossMargin.takeIf { x: SymbolCrossMargin? ->
                    x?.supportCrossMargin == true
                }?.maxLeverage
                val tags = it.symbolTags
                // Keyed by symbol, so if the list holds a symbol twice, the later entry replaces
                // the earlier one.
                fragment.marketBeans[it.symbol] = MarketBean(
                    symbol = id,
                    baseCurrencyName = baseCurrencyName,
                    quoteCurrencyName = quoteCurrencyName,
                    symbolZones = symbolZones,
                    priceScale = priceScale,
                    quantityScale = quantityScale,
                    amountScale = amountScale,
                    tip = tipString,
                    displayName = displayName,
                    maxLeverage = maxLeverage,
                    symbolTags = tags
                )
            }
        }
    }
}

/**
 * get string of symbol's state
 */
fun getSymbolStateString(fragment: WeldaNiaSlideMarketContainerFragment, state: String): String {
    // NORMAL shows "--" and unknown states an empty string; the other cases require
    // fragment.binding to be a FragmentWeldaNiaSlideAllmarketsBinding.
    return when (state) {
        "NORMAL" -> "--"
        "OFFLINE" -> (fragment.binding as FragmentWeldaNiaSlideAllmarketsBinding).remoteSource.context.getString(
            R.string.disabled_mode
        )
        "PAUSE" -> (fragment.binding as FragmentWeldaNiaSlideAllmarketsBinding).remoteSource.context.getString(
            R.string.market_disabled_mode
        )
        "POST_ONLY" -> (fragment.binding as FragmentWeldaNiaSlideAllmarketsBinding).remoteSource.context.getString(
            R.string.post_only_mode_1
        )
        else -> ""
    }

}
