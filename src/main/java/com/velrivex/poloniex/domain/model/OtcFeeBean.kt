/*
 * Pairs a fee amount, kept as text, with its name.
 */
package com.velrivex.poloniex.domain.model

data class OtcFeeBean(
    val fee: String,
    val feeName: String
)
