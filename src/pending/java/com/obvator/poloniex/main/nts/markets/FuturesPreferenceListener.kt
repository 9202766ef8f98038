/*
 * Reacts only to changes of "future_amount_flag" by copying the new flag into the futures view
 * model and refreshing its data. When positions are being queried, it also cancels the current
 * position query and starts a new one.
 */
package com.obvator.poloniex.main.nts.markets

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.obvator.poloniex.extensions.getFutureAmountFlag
import kotlinx.coroutines.launch

class FuturesPreferenceListener(
    val controller: FuturesMarketDetailController
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("future_amount_flag" == key) {
            // The !! throws if the callback arrives with null preferences.
            controller.viewModel.amountFlag = sharedPreferences!!.getFutureAmountFlag()
            controller.viewModel.refreshData()
            with(controller.viewModel) {
                if (shouldQueryPosition) {
                    cancelUserPosition()
                    // Launched in viewModelScope, so the new query is cancelled along with the
                    // view model.
                    viewModelScope.launch { queryUserPosition() }
                }
            }
        }
    }
}
