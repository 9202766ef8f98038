/*
 * Checkbox-list row whose label and data are both displayName, with the FutureOrderType carried
 * alongside.
 */
package com.obvator.poloniex.main.nts.trade

import com.obvator.poloniex.main.activity.cm.future.FutureOrderType

class FutureOrderTypeFilterType(selected: Boolean, val displayName: String, val orderType: FutureOrderType) :
    CommonCheckboxAdapter.BaseData<String>(displayName, selected) {
    override fun getLabel(): String = displayName
}
