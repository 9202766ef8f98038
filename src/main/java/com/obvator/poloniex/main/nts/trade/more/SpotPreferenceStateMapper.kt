/*
 * Maps a value by an action code. The value passed to invoke is never read, and all input comes
 * from source. Code 0 builds the preference UI state from the customer inside source. Any other
 * code shows the view model's loading dialog and returns Unit.
 */
package com.obvator.poloniex.main.nts.trade.more

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional

class SpotPreferenceStateMapper(
    private val source: Any,
    private val action: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (action) {
            0 -> {
                val customer = (source as Optional<*>).get() as Customer
                val businessesStatus = customer.businessesStatus
                // A null businessesStatus, or any value other than "1", leaves the switch off.
                val enabled = businessesStatus?.enableSpotTradeUseFinical == "1"
                SpotPreferenceSettingVM.UiState(enabled)
            }
            else -> {
                (source as SpotPreferenceSettingVM).showLoadingDialog()
                Unit
            }
        }
    }
}
