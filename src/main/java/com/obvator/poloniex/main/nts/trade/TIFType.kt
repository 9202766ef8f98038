/*
 * Row shown as displayName but holding type as its data value.
 */
package com.obvator.poloniex.main.nts.trade

class TIFType(selected: Boolean, val displayName: String, val type: String) :
    CommonCheckboxAdapter.BaseData<String>(type, selected) {
    override fun getLabel(): String = displayName

    companion object

}
