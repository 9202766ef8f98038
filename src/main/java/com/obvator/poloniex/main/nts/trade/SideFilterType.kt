/*
 * Row whose label and data are displayName; side is carried along unchanged.
 */
package com.obvator.poloniex.main.nts.trade

class SideFilterType(val selected: Boolean, val displayName: String, val side: Int) :
    CommonCheckboxAdapter.BaseData<String>(displayName, selected) {
    override fun getLabel(): String = displayName
}
