/*
 * Applies a currency chosen from a bottom sheet list to one of several wallet screens. The action
 * code picks the screen: 0 earn, 1 futures, 2 grid follow, 3 overview, 4 spot, and any other value
 * the strategy bot screen. Every branch follows the same order. It turns the tapped list string
 * into a currency selection type and saves its value in that fragment's shared preferences. It
 * then passes the value to the view model's assets manager as both the selected and the current
 * currency, and finally closes the sheet.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.view.View
import android.widget.AdapterView
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.obvator.poloniex.extensions.setCurrency
import com.obvator.poloniex.main.nts.wallet2.future.WalletFutureFragment
import com.obvator.poloniex.main.nts.wallet2.future.WalletFutureNewViewModel
import com.obvator.poloniex.main.nts.wallet2.gridfollow.WalletGridFollowFragment
import com.obvator.poloniex.main.nts.wallet2.gridfollow.WalletGridFollowViewModel
import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewFragment
import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewNewViewModel
import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotFragment
import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotNewViewModel
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import com.obvator.poloniex.main.strategy.StrategyTradeBotViewModel
import com.belbetor.common.BaseFragment

// Applies the currency picked in the bottom sheet to the wallet screen selected by [action].
class SheetItemClickListener(
    val sheet: ListViewBottomSheet,
    val fragment: BaseFragment<*, *>,
    val action: Int
) : AdapterView.OnItemClickListener {
    /**
     * The fragment must match the action code. Otherwise the cast in the chosen branch throws a
     * ClassCastException before anything is saved or dismissed.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (action) {
            0 -> {
                val earnFragment = fragment as WalletEarnFragment
                // Entries of the sheet list must be strings; position indexes that list directly.
                val currencyType = (sheet.list[position] as String).getCurrencySelectionType()
                // Shared preferences keep the choice beyond this screen's lifetime, while the
                // assets manager below carries it in memory.
                earnFragment.sharedPreferences.setCurrency(currencyType.value)
                ((earnFragment.viewModel as WalletEarnNewViewModel).assetsManager).apply {
                    // Both setters receive the same value, so readers of either the selected or
                    // the current currency see the new choice.
                    setSelectedCurrency(currencyType.value)
                    setCurrency(currencyType.value)
                }

                // The sheet closes only after the updates succeed; a failing cast earlier leaves
                // it open.
                sheet.dismiss()
            }
            1 -> {
                val futureFragment = fragment as WalletFutureFragment
                val currencyType = (sheet.list[position] as String).getCurrencySelectionType()
                futureFragment.sharedPreferences.setCurrency(currencyType.value)
                ((futureFragment.viewModel as WalletFutureNewViewModel).assetsManager).apply {
                    setSelectedCurrency(currencyType.value)
                    setCurrency(currencyType.value)
                }

                sheet.dismiss()
            }
            2 -> {
                val gridFollowFragment = fragment as WalletGridFollowFragment
                val currencyType = (sheet.list[position] as String).getCurrencySelectionType()
                gridFollowFragment.sharedPreferences.setCurrency(currencyType.value)
                ((gridFollowFragment.viewModel as WalletGridFollowViewModel).assetsManager).apply {
                    setSelectedCurrency(currencyType.value)
                    setCurrency(currencyType.value)
                }

                sheet.dismiss()
            }
            3 -> {
                val overviewFragment = fragment as WalletOverviewFragment
                val currencyType = (sheet.list[position] as String).getCurrencySelectionType()
                overviewFragment.sharedPreferences.setCurrency(currencyType.value)
                ((overviewFragment.viewModel as WalletOverviewNewViewModel).assetsManager).apply {
                    setSelectedCurrency(currencyType.value)
                    setCurrency(currencyType.value)
                }

                sheet.dismiss()
            }
            4 -> {
                val spotFragment = fragment as WalletSpotFragment
                val currencyType = (sheet.list[position] as String).getCurrencySelectionType()
                spotFragment.sharedPreferences.setCurrency(currencyType.value)
                ((spotFragment.viewModel as WalletSpotNewViewModel).assetsManager).apply {
                    setSelectedCurrency(currencyType.value)
                    setCurrency(currencyType.value)
                }

                sheet.dismiss()
            }
            else -> {
                val botFragment = fragment as StrategyTradeBotFragment
                val currencyType = (sheet.list[position] as String).getCurrencySelectionType()
                botFragment.sharedPreferences.setCurrency(currencyType.value)
                ((botFragment.viewModel as StrategyTradeBotViewModel).assetsManager).apply {
                    setSelectedCurrency(currencyType.value)
                    setCurrency(currencyType.value)
                }

                sheet.dismiss()
            }
        }
    }

}
