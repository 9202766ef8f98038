/*
 * Wraps a single id string in an immutable value with value equality.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class ReadBody(
    val id: String
)
