/*
 * Routes one callback value to a spot history screen reaction chosen by the action code: apply a
 * picked pair or coin as the list filter, leave the screen to trade a pair, or toggle hiding
 * canceled entries. Each branch casts the untyped value to the type its caller must pass. The
 * filter branches write into the fragment's view model and then start a pull-to-refresh, so the
 * list reloads with the new setting.
 */
package com.obvator.poloniex.main.activity.cm.spot

import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.search.PairBean

/**
 * Event handlers of the spot history screen.
 * [action]: 0 = pair/coin selected, 1 = open pair in trade, otherwise filter toggle.
 */
class SpotHistoryEventHandler(
    val fragment: ActivitySpotHistoryFragment,
    private val action: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (action) {
            0 -> {
                val bean = value as PairBean
                with(fragment.binding) {
                    val symbolName = bean.name
                    tvPairFilter.setText(symbolName)
                    // Order and trade history filter by symbol name; every other data type filters
                    // by numeric currency id, so the same pick lands in one of two view-model
                    // fields.
                    if (fragment.dataType == DataType.SpotOrderHistory || fragment.dataType == DataType.SpotTradeHistory) {
                        // Picking the localized All entry clears the filter (empty symbol, or
                        // currency id -1) and shows the all-pairs or all-coins label instead.
                        if (root.context.getString(R.string.all) == symbolName) {
                            tvPairFilter.setText(root.context.getString(R.string.all_pair))
                            fragment.viewModel.setSymbol("")
                        } else {
                            fragment.viewModel.setSymbol(symbolName)
                        }

                    } else {
                        if (root.context.getString(R.string.all) == symbolName) {
                            tvPairFilter.setText(root.context.getString(R.string.all_coin))
                            fragment.viewModel.setCurrencyId(-1)
                        } else {
                            fragment.viewModel.setCurrencyId(bean.id.toInt())
                        }
                    }
                    pullToRefreshLayout.startRefresh()
                }
            }
            1 -> {
                val symbolName = value as String
                // Back is pressed before the trade page is requested; if the fragment has no
                // activity, only the view-model call runs.
                fragment.activity?.onBackPressed()

                // Switch to the Trade tab and open the selected pair there
                fragment.viewModel.openTradePage(symbolName)
            }
            else -> {
                fragment.viewModel.setHideCanceled(value as Boolean)
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
        }
    }

}
