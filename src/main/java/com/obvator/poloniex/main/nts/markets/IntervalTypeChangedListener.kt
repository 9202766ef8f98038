/*
 * Declares a callback that receives a changed interval list of any element type.
 */
package com.obvator.poloniex.main.nts.markets

interface IntervalTypeChangedListener {
    fun onListChanged(pairList: java.util.ArrayList<*>)
}
