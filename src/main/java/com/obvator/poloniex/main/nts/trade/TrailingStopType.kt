/*
 * Checkbox item that stores an integer value and uses displayName as its label.
 */
package com.obvator.poloniex.main.nts.trade

internal class TrailingStopType(val value: Int, val displayName: String, checked: Boolean = false) :
    CommonCheckboxAdapter.BaseData<Int>(value, checked) {
    override fun getLabel() = displayName
}
