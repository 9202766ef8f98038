/*
 * Models loading a conversion rate list as in progress, success with rates, or error.
 */
package com.velrivex.poloniex.domain.conversionrate


import com.velrivex.poloniex.domain.model.ConversionRate
sealed class ConversionRateListResult {

    class InProgress : ConversionRateListResult() {
    }

    data class Success(val rates: List<ConversionRate>) : ConversionRateListResult()

    /**
     * The message defaults to null when no reason is given.
     */
    data class Error(val message: String? = null) : ConversionRateListResult()
}
