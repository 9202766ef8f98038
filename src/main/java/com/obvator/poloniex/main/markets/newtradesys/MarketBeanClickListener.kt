/*
 * Single-method callback that hands the bean of a tapped market item to its receiver.
 */
package com.obvator.poloniex.main.markets.newtradesys

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

fun interface MarketBeanClickListener {

    /**
     * 点击item
     */
    fun onBeanClick(bean: MarketBean)
}
