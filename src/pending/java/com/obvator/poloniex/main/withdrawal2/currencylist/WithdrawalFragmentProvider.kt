/*
 * Builds the fragment's WithdrawalCurrencyAdapter with two CurrencyEventHandler callbacks, in
 * modes 0 and 1, and an action that clears the selection history.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.extensions.setWithdrawSelectedHistory
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyAdapter

class WithdrawalFragmentProvider (val fragment: WithdrawCurrencySelectionFragment) : Function0<WithdrawalCurrencyAdapter> {
  override fun invoke(): WithdrawalCurrencyAdapter {
    return WithdrawalCurrencyAdapter(
      CurrencyEventHandler(fragment, 0),
      CurrencyEventHandler(fragment, 1),
          fun(){
            // The cast throws if the fragment's viewModel is another type; the empty list is saved
            // to preferences first, then posted, so the shown and stored history match.
            val viewModel = fragment.viewModel as WithdrawalCurrencySelectionNewViewModel
            val list = emptyList<String>()
            viewModel.sharedPreferences.setWithdrawSelectedHistory(list)
            viewModel.coinNamesLiveData.setOrPostValue(list)
          }
    )
  }

}
