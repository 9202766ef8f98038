/*
 * Carries currency ids as one IntArray inside a data class.
 */
package com.velrivex.poloniex.domain.model

data class ConvertTrxBody(
    val currencyIds: IntArray
)
