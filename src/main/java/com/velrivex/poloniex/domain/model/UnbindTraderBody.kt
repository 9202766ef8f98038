/*
 * Holds a single non-null trader id as an immutable value.
 */
package com.velrivex.poloniex.domain.model

data class UnbindTraderBody(val traderId: String)
