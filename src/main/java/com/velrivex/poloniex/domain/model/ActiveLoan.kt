/*
 * Models an active loan as either one provided to others or one being used, with both kinds
 * exposing the same fields through the sealed base. Each subclass passes its own constructor
 * values up to the base properties. Code holding an ActiveLoan can then read currency, rate,
 * amount, duration, date and fee without knowing which kind it has. Both subclasses also implement
 * Transaction and report their date from the base date.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Only subclass constructors fill these properties; activeLoanAutoRenew is non-null for
 * ProvidedLoan and null for UsedLoan.
 */
sealed class ActiveLoan(
    val activeLoanCurrency: String,
    val activeLoanRate: BigDecimal,
    val activeLoanAmount: BigDecimal,
    val activeLoanDuration: Int,
    val activeLoanAutoRenew: Boolean?,
    val activeLoanDate: Date,
    val activeLoanFee: BigDecimal
) : Serializable {
    /**
     * Generated equals and hashCode compare only the eight constructor values; the base fields
     * always match them because they are copied from them at construction.
     */
    data class ProvidedLoan(
        val id: Long,
        val currency: String,
        val rate: BigDecimal,
        val amount: BigDecimal,
        val duration: Int,
        val autoRenew: Boolean,
        val providedLoanDate: Date,
        val fees: BigDecimal
    ) : ActiveLoan(
        activeLoanCurrency = currency,
        activeLoanRate = rate,
        activeLoanAmount = amount,
        activeLoanDuration = duration,
        activeLoanAutoRenew = autoRenew,
        activeLoanDate = providedLoanDate,
        activeLoanFee = fees
    ), Transaction, Serializable {
        override val detailIcon: Int = -1

        override fun date(): Date = activeLoanDate

        override fun toString(): String {
            return buildString {
                append("ProvidedLoan(")
                append("id=$id")
                append(", currency=$currency")
                append(", rate=$rate")
                append(", amount=$amount")
                append(", duration=$duration")
                append(", autoRenew=$autoRenew")
                append(", providedLoanDate=$providedLoanDate")
                append(", fees=$fees")
                append(")")
            }
        }
    }

    data class UsedLoan(
        val id: Long,
        val currency: String,
        val rate: BigDecimal,
        val amount: BigDecimal,
        val duration: Int,
        val usedLoanDate: Date,
        val fees: BigDecimal
    ) : ActiveLoan(
        activeLoanCurrency = currency,
        activeLoanRate = rate,
        activeLoanAmount = amount,
        activeLoanDuration = duration,
        // used loans carry no auto-renew setting
        activeLoanAutoRenew = null,
        activeLoanDate = usedLoanDate,
        activeLoanFee = fees
    ), Transaction, Serializable {
        override val detailIcon: Int = -1

        /**
         * Returns usedLoanDate, since that value was passed up as activeLoanDate.
         */
        override fun date(): Date = activeLoanDate

        override fun toString(): String {
            return buildString {
                append("UsedLoan(")
                append("id=$id")
                append(", currency=$currency")
                append(", rate=$rate")
                append(", amount=$amount")
                append(", duration=$duration")
                append(", usedLoanDate=$usedLoanDate")
                append(", fees=$fees")
                append(")")
            }
        }
    }
}
