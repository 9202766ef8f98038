/*
 * Holds the text Moshi reads from a JSON object's "message" field.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class DetailErrorResponse2(
    @Json(name="message") val message: String
)
