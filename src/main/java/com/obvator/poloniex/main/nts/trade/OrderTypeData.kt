/*
 * Row labelled by its string data; selected mirrors the initial checked flag.
 */
package com.obvator.poloniex.main.nts.trade

class OrderTypeData(val selected: Boolean, data: String) : CommonCheckboxAdapter.BaseData<String>(data, selected) {
    override fun getLabel(): String = data
}
