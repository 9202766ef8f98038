/*
 * Security flow result; its only case is fingerprint unlock success.
 */
package com.obvator.poloniex.domain.security

sealed class SecurityResult {

	object UnlockFingerprintSuccess : SecurityResult()

}
