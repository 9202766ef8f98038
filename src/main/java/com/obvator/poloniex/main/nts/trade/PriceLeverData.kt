/*
 * PriceLeverCheckAdapter row whose label is the given string, with checked set from the argument.
 */
package com.obvator.poloniex.main.nts.trade

class PriceLeverData(checked: Boolean, data: String) :
    PriceLeverCheckAdapter.BaseData<String>() {

    init {
        this.checked = checked
        this.displayName = data
    }

    override fun getLabel(): String = displayName

}
