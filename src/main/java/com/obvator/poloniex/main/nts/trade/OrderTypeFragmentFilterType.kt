/*
 * Checkbox-list row whose label and data are both displayName, with the
 * ActivitySpotHistoryVM.SpotOrderType carried alongside for the caller to read.
 */
package com.obvator.poloniex.main.nts.trade

import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryVM

class OrderTypeFragmentFilterType(selected: Boolean, val displayName: String, val orderType: ActivitySpotHistoryVM.SpotOrderType) :
    CommonCheckboxAdapter.BaseData<String>(displayName, selected) {
    override fun getLabel(): String = displayName
}
