/*
 * Holds one currency's spot balances as decimal strings and values them in USDT using the "USDT"
 * entry of rates. Assets are sorted from largest to smallest by the greater of available value and
 * absolute borrowed value, then from largest to smallest by held value, then alphabetically by
 * currency.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.extensions.isPositive
import java.math.BigDecimal

data class SpotCurrencyAsset(
    val currency: String,

    val maxAvailable: String = "0",
    /** 可買數量 */
    val available: String = "0",
    /** 可轉數量 */
    val transferable: String = "0",
    val maxTransferable: String = "0",
    val borrowed: String = "0",
    /** 總餘額 */
    val balance: String = "0",
    /** 掛單中 */
    val hold: String = "0",
    val earnBalance: String? = null,
    val originalEarnBalance: String? = null,
    val rates: Map<String, String> = HashMap(),//包含對USDT匯率
) : Comparable<SpotCurrencyAsset> {
    /**
     * Without a "USDT" rate every derived amount below becomes zero.
     */
    val usdtRate: BigDecimal
        get() = if (rates.containsKey("USDT")) BigDecimal(rates["USDT"]) else BigDecimal.ZERO

    val availableAmount: BigDecimal
        get() = BigDecimal(available).multiply(usdtRate)

    val transferableAmount: BigDecimal
        get() = BigDecimal(transferable).multiply(usdtRate)

    val maxTransferableAmount: BigDecimal
        get() = BigDecimal(maxTransferable).multiply(usdtRate)

    val borrowedAmount: BigDecimal
        get() = BigDecimal(borrowed).multiply(usdtRate)

    val balanceAmount: BigDecimal
        get() = BigDecimal(balance).multiply(usdtRate)

    val holdAmount: BigDecimal
        get() = BigDecimal(hold).multiply(usdtRate)

    /**
     * A null earnBalance counts as zero, and no rate is applied.
     */
    val availableAddEarnBalance: BigDecimal
        get() {
            return BigDecimal(available).add(earnBalance?.let { BigDecimal(it) } ?: BigDecimal.ZERO)
        }

    val hasDebt: Boolean
        get() {
            // A borrowed string that cannot be parsed gives false rather than throwing.
            return borrowed.toBigDecimalOrNull()?.run { this.isPositive } ?: false
        }

    /**
     * For example, available value 5 and borrowed value -8 give 8.
     */
    val compareFirst: BigDecimal
        get() = if (availableAmount > borrowedAmount.abs()) availableAmount else borrowedAmount.abs()

    /**
     * Comparing other against this reverses the order, so 8 sorts before 5.
     */
    override fun compareTo(other: SpotCurrencyAsset): Int {
        return if (compareFirst.compareTo(other.compareFirst) != 0) {
            other.compareFirst.compareTo(compareFirst)
        } else if (holdAmount.compareTo(other.holdAmount) != 0) {
            other.holdAmount.compareTo(holdAmount)
        } else {
            currency.compareTo(other.currency)
        }
    }

    fun is0Transferable(): Boolean {
        return transferable.toDouble() == 0.0
    }

    fun is0Acailable(): Boolean {
        return available.toDouble() == 0.0
    }

    fun is0Balance(): Boolean {
        return available.toDouble() == 0.0 && borrowed.toDouble() == 0.0 && hold.toDouble() == 0.0
    }

    companion object {
        fun newEmptyInstance(currency: String): SpotCurrencyAsset =
            SpotCurrencyAsset(currency)
    }
}
