/*
 * Checkbox-list row whose label is its own string data.
 */
package com.obvator.poloniex.main.nts.trade

class OrderBookGroupType(checked: Boolean, data: String) :
    CommonCheckboxAdapter.BaseData<String>(data, checked) {
    override fun getLabel(): String {
        return data
    }
}
