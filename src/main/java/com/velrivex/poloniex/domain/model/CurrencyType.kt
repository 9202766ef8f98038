/*
 * Pairs each currency type constant with a fixed lowercase string, held in key.
 */
package com.velrivex.poloniex.domain.model

enum class CurrencyType(val key: String) {
    ADDRESS("address"),
    ADDRESS_PAYMENT_ID("address-payment-id"),
    DDRESS_PAYMENT_ID("ddress-payment-id"),
    MIMBLE_WIMBLE("mimblewimble"),
    UNKNOWN("unknown")
}
