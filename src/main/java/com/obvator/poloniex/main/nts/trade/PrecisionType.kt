/*
 * Row labelled by displayName; its data is always 0.
 */
package com.obvator.poloniex.main.nts.trade

class PrecisionType(val selected: Boolean, val displayName: String) :
    CommonCheckboxAdapter.BaseData<Int>(0, selected) {
    override fun getLabel(): String = displayName
}
