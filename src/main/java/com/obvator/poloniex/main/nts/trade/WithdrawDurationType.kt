/*
 * Checkbox item keyed by a type string and labelled with displayName. Its companion object is
 * empty.
 */
package com.obvator.poloniex.main.nts.trade

internal class WithdrawDurationType(
    checked: Boolean = false,
    val displayName: String,
    val type: String
) :
    CommonCheckboxAdapter.BaseData<String>(type, checked) {
    override fun getLabel() = displayName

    companion object
}
