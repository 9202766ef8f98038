/*
 * Wraps a single posMode string in an immutable data class.
 */
package com.velrivex.poloniex.domain.model

data class PositionModeBean(val posMode : String)
