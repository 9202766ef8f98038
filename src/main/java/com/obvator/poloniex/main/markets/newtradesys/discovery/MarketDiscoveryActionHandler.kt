/*
 * Routes a string event from the market discovery screen to either link navigation or a click
 * action. Which path runs depends on kind, fixed at construction. Kind 0 treats the string as a
 * URL and hands it to SdkHelpers.openLink with the fragment's navigation manager. Spot detail URLs
 * must first pass a check against the symbol list in the view model's current state. Any other
 * kind treats the string as a key: one key writes a one-time flag to shared preferences and to
 * view model state, and the rest open text dialogs. The handler calls requireContext, which throws
 * if the fragment is not attached, so it must only be invoked while the fragment is attached.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderListProvider
import com.obvator.poloniex.widget.dialog.CommonDialog
import kotlinx.coroutines.flow.update

class MarketDiscoveryActionHandler(
    val fragment: MarketDiscoveryFragment,
    val kind: Int
) : (String) -> Unit {

    override fun invoke(url: String) {
        when (kind) {
            // Kind 0 opens links; spot detail links only for symbols that are listed.
            0 -> {
                // Only URLs holding this marker are checked against the listed symbols; every
                // other URL is opened without any check.
                if (url.contains("markets/spot/detail?symbol=")) {
                    // The list is read once from the state's current value, so symbols that arrive
                    // after this call do not count.
                    val symbolsList = fragment.viewModel.state.value.listSymbol
                    // The symbol is the text between the first and any second occurrence of the
                    // marker, compared exactly. For example,
                    // "…/markets/spot/detail?symbol=BTC_USDT" gives "BTC_USDT". A null symbol list
                    // makes the comparison with true fail, so the link is silently dropped.
                    if (symbolsList?.map { it.symbol }
                            ?.contains(url.split("markets/spot/detail?symbol=")[1]) == true
                    ) {
                        com.jallelor.sdk.SdkHelpers.openLink(url, "parse(...)", fragment.navigationManager)
                    }
                } else {
                    com.jallelor.sdk.SdkHelpers.openLink(url, "parse(...)", fragment.navigationManager)
                }
            }
            // Any other kind handles clicks identified by a key.
            else -> {
                when (url) {
                    "first_token_unlock_click" -> {
                        // The default is true, so the first click ever passes. The flag is then
                        // stored as false, which makes this block run once per stored preferences.
                        // apply() writes asynchronously.
                        if (fragment.sharedPreferences.getBoolean("first_token_unlock_click", true)) {
                            fragment.sharedPreferences.edit().putBoolean("first_token_unlock_click", false).apply()
                            // update applies the copy atomically on the state flow. The pair keeps
                            // its first list, or an empty list if the pair was null, and its
                            // second element is set to false.
                            fragment.viewModel.mutableState.update {
                                it.copy(
                                    tokenPair = (it.tokenPair?.first ?: emptyList<Any>()) to false
                                )
                            }
                        }
                    }
                    "greedPanic" -> {
                        // Each SimpleTextDialog branch shows a title and a description taken from
                        // string resources. Keys with no branch here do nothing.
                        SimpleTextDialog(
                            fragment.requireContext(),
                            fragment.requireContext()
                                .getString(R.string.market_discover_greed),
                            fragment.requireContext()
                                .getString(R.string.desc_greed_panic)
                        )
                            .showDialog()
                    }
                    "exchange_value" -> {
                        SimpleTextDialog(
                            fragment.requireContext(),
                            fragment.requireContext()
                                .getString(R.string.market_discover_volumeOfBusiness),
                            fragment.requireContext()
                                .getString(R.string.desc_volume_of_business)
                        )
                            .showDialog()
                    }
                    "tip" -> {
                        // The fourth argument is null and the last is a TraderListProvider. In the
                        // "help" branch below, these two roles are swapped: it passes a "learn
                        // more" label and null.
                        CommonDialog(
                            fragment.requireContext(),
                            fragment.requireContext()
                                .getString(R.string.discovery_token_unlock),
                            fragment.requireContext()
                                .getString(R.string.token_unlock_progress_tip),
                            null,
                            TraderListProvider(16)
                        )
                            .show()
                    }
                    "help" -> {
                        CommonDialog(
                            fragment.requireContext(),
                            fragment.requireContext()
                                .getString(R.string.discovery_market_change),
                            fragment.requireContext()
                                .getString(R.string.discovery_market_change_tip),
                            fragment.requireContext().getString(R.string.learn_more),
                            null
                        )
                            .show()
                    }
                    "market_value" -> {
                        SimpleTextDialog(
                            fragment.requireContext(),
                            fragment.requireContext()
                                .getString(R.string.market_discover_totalMarketCap),
                            fragment.requireContext()
                                .getString(R.string.desc_total_market_cap)
                        )
                            .showDialog()
                    }
                }
            }
        }
    }
}
