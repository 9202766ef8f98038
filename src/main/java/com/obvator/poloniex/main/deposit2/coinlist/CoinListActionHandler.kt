/*
 * Reacts to a value pushed to the coin list screen with a UI change chosen by the actionType fixed
 * at construction, so one instance is created per action. It reads and changes the fragment's
 * binding and coinsAdapter directly. The binding must already be a
 * ControllerDepositCoinListBinding, or every cast here throws.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.view.View
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositCoinListBinding
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem

/**
 * actionType 0 shows the no-network state, 1 and any other value hand the chosen currency to the fragment.
 */
class CoinListActionHandler(val fragment: DepositCoinListFragment, val actionType: Int) : Function1<Any?, Unit> {
    override fun invoke(currency: Any?) {
        when(actionType) {
            0 -> {
                (fragment.binding as ControllerDepositCoinListBinding).loadingView.hide()
                (fragment.binding as ControllerDepositCoinListBinding).errorLayout.visibility = View.VISIBLE
                (fragment.binding as ControllerDepositCoinListBinding).contentLayout.visibility = View.GONE
                (fragment.binding as ControllerDepositCoinListBinding).errorImage.setImageResource(R.drawable.svg_no_wifi)
                (fragment.binding as ControllerDepositCoinListBinding).errorText.text = (fragment.binding as ControllerDepositCoinListBinding).root.context.getString(R.string.no_network)
                // All three header flags are cleared so no history, popular or count header rows
                // sit above the empty error-state list.
                fragment.coinsAdapter.showHistoryHeader = false
                fragment.coinsAdapter.showPopularHeader = false
                fragment.coinsAdapter.showCoinNumsHeader = false
                val depositCoinListAdapter = fragment.coinsAdapter
                val emptyList: List<DepositCoinItem> = emptyList()
                // The items are replaced, not cleared in place, and then a full refresh redraws
                // the list with both the new flags and no items.
                depositCoinListAdapter.coinItems = emptyList
                depositCoinListAdapter.notifyDataSetChanged()
            }
            1 -> {
                // The value must be a non-null NewCurrency: any other type throws
                // ClassCastException, and null throws as well.
                val newCurrency = currency
                // The flag is true only when SdkHelpers.textLength returns more than zero for the search input.
                fragment.onCurrencySelected(newCurrency as NewCurrency, com.jallelor.sdk.SdkHelpers.textLength((fragment.binding as ControllerDepositCoinListBinding).etSearch) > 0)
            }
            else -> {
                // Unlike action 1, the search flag is always false here, whatever the search field
                // holds.
                val newCurrency = currency
                fragment.onCurrencySelected(newCurrency as NewCurrency, false)
            }
        }
    }
}
