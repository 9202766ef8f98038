/*
 * Currency filter condition; the shared default is named ALL with isAll true.
 */
package com.obvator.poloniex.main.activity.filter

class CoinCondition(
    val currencyName: String,
    val isAll: Boolean
): Condition() {

    companion object{
        val all = CoinCondition("ALL",true)
        fun getDefaultCondition() = all
    }
}
