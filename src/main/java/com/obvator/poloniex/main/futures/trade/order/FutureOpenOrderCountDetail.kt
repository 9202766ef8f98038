/*
 * Holds the counts of normal, trigger and tpSl open orders, plus an integer marking the current
 * type.
 */
package com.obvator.poloniex.main.futures.trade.order

data class FutureOpenOrderCountDetail(val normalOrderCount: Int,
                                      val triggerOrderCount: Int,
                                      val tpSlOrderCount: Int,
                                      val currentType: Int
)
