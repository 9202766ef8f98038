/*
 * Handles clicks on the whitelist settings fragment by case id. Case 0 goes back through the
 * hosting activity, if there is one. Other cases show one of two lazily created update sheets,
 * chosen by the current UI state. Each path then reports the click to the analytics helper.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import android.view.View
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistSettingUpdateBottomSheet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AddressWhiteListSetClickListener(
    private val fragment: AddressWhiteListSetFragment,
    private val caseId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Only a true whitelistOnly picks firstLazy. A false or null value shows the sheet
                // from secondLazy.
                if (((fragment.viewModel as AddressWhiteListSetViewModel).state.value as AddressWhiteListSetViewModel.UiState).whitelistOnly == true) {
                    (fragment.firstLazy.value as WhitelistSettingUpdateBottomSheet).show()
                } else {
                    (fragment.secondLazy.value as WhitelistSettingUpdateBottomSheet).show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
