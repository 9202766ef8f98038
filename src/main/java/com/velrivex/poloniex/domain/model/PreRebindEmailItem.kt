/*
 * Carries one auth token string as a plain data value object.
 */
package com.velrivex.poloniex.domain.model

data class PreRebindEmailItem(
    val authToken: String
)
