/*
 * Holds three string-keyed maps with string fees, Int minimum confirmation counts and Boolean
 * disabled flags.
 */
package com.velrivex.poloniex.domain.model

data class TxWithdrawalInfo(
        val txFees: Map<String, String>,
        val txMinConfs: Map<String, Int>,
        val txDisabled: Map<String, Boolean>
)
