/*
 * Holds one currency's account balances as decimal strings and values total, hold and available by
 * multiplying each by the rate stored under the "USDT" key in rates.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal
import java.util.HashMap

data class AssetCurrencyBean(
    val accountId: Long,
    val assetType: String,
    val currency: String,
    val available: String = "0",
    val hold: String,
    val total: String,
    val rates: HashMap<String, String>
) {

    fun getAmount(): BigDecimal {
        return BigDecimal(total).multiply(usdtRate)
    }

    fun getHoldAmount(): BigDecimal {
        return BigDecimal(hold).multiply(usdtRate)
    }

    fun getAvailableAmount(): BigDecimal {
        return BigDecimal(available).multiply(usdtRate)
    }

    /**
     * Without a "USDT" entry the rate is zero, so every amount is zero; for example, total "2"
     * with rate "1.5" gives 3.0.
     */
    val usdtRate: BigDecimal
        get() {
            return if (rates.containsKey("USDT"))
                BigDecimal(rates["USDT"]!!)
            else
                BigDecimal.ZERO
        }

    companion object {
        /**
         * Builds a placeholder with account id -1 and zero balances, whose empty rates make every
         * amount zero.
         */
        fun newEmptyInstance(currency: String): AssetCurrencyBean {
            return AssetCurrencyBean(-1, "SPOT", currency, "0", "0", "0", HashMap())
        }
    }
}
