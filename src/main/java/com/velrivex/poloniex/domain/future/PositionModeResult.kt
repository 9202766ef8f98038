/*
 * Three-way result: no login, success carrying a one-way flag, or failure with an optional
 * message.
 */
package com.velrivex.poloniex.domain.future

sealed class PositionModeResult {
    object NoLogin : PositionModeResult()
    data class Success(val isOneway: Boolean) : PositionModeResult()
    data class Error(val message: String? = null) : PositionModeResult()
}
