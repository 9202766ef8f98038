/*
 * Holds a success flag together with a non-null response string.
 */
package com.velrivex.poloniex.domain.model

data class UpdateMarketingPreferencesResponse(
        val success: Boolean,
        val response: String
)
