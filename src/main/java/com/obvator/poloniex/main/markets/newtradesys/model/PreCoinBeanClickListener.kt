/*
 * A one-method callback for a PreCoinBean click; because it is a fun interface, a Kotlin lambda
 * can implement it.
 */
package com.obvator.poloniex.main.markets.newtradesys.model

import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean

/**
 * @FileName:
 *          com.obvator.poloniex.main.markets.newtradesys.model.PreCoinBeanClickListener
 */

fun interface PreCoinBeanClickListener {
    fun onPreCoinBeanClick(bean: PreCoinBean)
}
