/*
 * Wraps a challenge response: isSuccess is true only when code equals 200, and data and message
 * may be null.
 */
package com.velrivex.poloniex.domain.model.passkey

/**
 * 通行密钥挑战响应
 */
data class PasskeyChallengeResult(
    val code: Int,
    val data: PasskeyChallenge?,
    val message: String?
) {
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
