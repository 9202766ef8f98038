/*
 * Holds a bound flag and a KYC-match flag, both false by default, with a nullable account.
 */
package com.velrivex.poloniex.domain.model

data class HtxBindKycConsistency(
    val bound: Boolean = false,
    val kycConsistent: Boolean = false,
    val account: String? = null
)
