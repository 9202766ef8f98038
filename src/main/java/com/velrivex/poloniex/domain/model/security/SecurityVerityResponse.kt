/*
 * Models a verification reply, where isSuccess is true only when code equals SUCCESS_CODE, 200.
 */
package com.velrivex.poloniex.domain.model.security

data class SecurityVerityResponse(
    val code: Int,
    val message: String?,
    val data: AuthToken?
) {
    companion object {
        const val SUCCESS_CODE = 200
    }

    // 快捷判断是否验证成功
    val isSuccess get() = code == SUCCESS_CODE

    /**
     * Sits under the nullable data field, so the token may be absent.
     */
    data class AuthToken(
    // 验证通过后的令牌
    val authToken: String
    )
}
