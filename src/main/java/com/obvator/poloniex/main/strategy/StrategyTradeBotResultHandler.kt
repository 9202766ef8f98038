/*
 * Routes one result callback from the bot fragment by callbackType: a picked currency bean, a
 * request to open pair search, or a returned pair. Each branch reads or writes the fragment's view
 * model and sheets. The search branch calls requireContext, which throws if the fragment is
 * detached.
 */
package com.obvator.poloniex.main.strategy

import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.activity.search.PairBean

/** Handles the [StrategyTradeBotFragment] callback selected by [callbackType]. */
class StrategyTradeBotResultHandler(
    val binder: StrategyTradeBotFragment,
    val callbackType: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (callbackType) {
            0 -> with(binder) {
                val item = p1 as PopCurrencyBean
                // A real currency is stored as the selection. Any other entry reopens the currency
                // sheet on the row of the currently selected currency.
                if (item.isCurrency) {
                    (viewModel as StrategyTradeBotViewModel).assetsManager.setSelectedCurrency(item.name)
                } else {
                    currencySheet?.apply {
                        // indexOf yields -1 when currency is not in list, so no row is marked in
                        // that case.
                        list.indexOf(currency).also {
                            selectedPos = it
                        }
                    }?.show()
                }
                Unit
            }
            1 -> with(binder) {
                // Empty or missing symbols fall back to the "all" label
                searchLauncher.launch(
                    ActivitySearchActivity.newInstance(
                        requireContext(),
                        ((p1 as String?) ?: (viewModel as StrategyTradeBotViewModel).selectedPair?.symbol)?.takeIf { it.isNotEmpty() } ?: binder.binding.rootView.context.getString(R.string.all),
                        true,
                        true,
                    )
                )
            }
            else -> with(binder) {
                (p1 as PairBean).also {
                    // The sheet is updated only while the fragment still holds it. A null
                    // rankFilterSheet drops the pair.
                    rankFilterSheet?.apply {
                        pair = it
                        updateMarketText()
                    }
                }
                Unit
            }
        }
    }
}
