/*
 * Wraps a single token string; the data class supplies equality and copy.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class RegisterTokenBody(
    val token: String
)
