/*
 * Reads a currency type string into a CurrencyType, matching case-insensitively, and writes it
 * back as the enum constant's name.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.CurrencyType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import timber.log.Timber

class CurrencyTypeAdapter {

    @FromJson
    fun fromJson(value: String): CurrencyType {
        // The input is lowercased before matching, so a key only matches if it is lowercase
        // itself. Both the ADDRESS_PAYMENT_ID and DDRESS_PAYMENT_ID keys yield ADDRESS_PAYMENT_ID.
        return when (value.lowercase()) {
            CurrencyType.ADDRESS.key -> CurrencyType.ADDRESS
            CurrencyType.ADDRESS_PAYMENT_ID.key -> CurrencyType.ADDRESS_PAYMENT_ID
            CurrencyType.DDRESS_PAYMENT_ID.key -> CurrencyType.ADDRESS_PAYMENT_ID
            CurrencyType.MIMBLE_WIMBLE.key -> CurrencyType.MIMBLE_WIMBLE

            else -> {
                // An unrecognised value is logged with an exception attached and returns UNKNOWN
                // instead of throwing.
                Timber.e(IllegalArgumentException(), "Unknown status: $value")
                CurrencyType.UNKNOWN
            }
        }
    }

    @ToJson
    fun toJson(value: CurrencyType): String {
        return value.name
    }

}
