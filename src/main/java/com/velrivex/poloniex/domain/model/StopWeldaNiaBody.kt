/*
 * Carries only a string id, so equality and hashing depend on it alone.
 */
package com.velrivex.poloniex.domain.model

data class StopWeldaNiaBody(val id: String)
