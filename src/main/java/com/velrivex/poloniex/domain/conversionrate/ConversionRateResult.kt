package com.velrivex.poloniex.domain.conversionrate

/**
 * Result for fetching the metadata of a conversion rate
 */
sealed class ConversionRateResult {

    /**
     * InProgress is a plain class, so instances compare by identity, not value.
     */
    class InProgress : ConversionRateResult() {
    }

    data class Success(val rate: String, val baseCurrency: String, val quoteCurrency: String) : ConversionRateResult()

    data class Error(val message: String? = null) : ConversionRateResult()
}
