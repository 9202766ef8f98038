/*
 * Outcome of a PIN unlock attempt: either success or error.
 */
package com.obvator.poloniex.domain.security

sealed class UnlockPinResult {

	object UnlockPinSuccess : UnlockPinResult()

	object UnlockPinError : UnlockPinResult()

}
