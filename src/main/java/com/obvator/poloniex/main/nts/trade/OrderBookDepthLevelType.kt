/*
 * Row labelled by displayName, which must be set before binding, or reading it throws.
 */
package com.obvator.poloniex.main.nts.trade

class OrderBookDepthLevelType(data: Any?, checked: Boolean) :
    CommonCheckboxAdapter.BaseData<Any?>(data, checked) {

    lateinit var displayName: String

    override fun getLabel(): String = displayName

}
