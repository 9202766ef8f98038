package com.velrivex.poloniex.domain.session

import com.velrivex.poloniex.domain.model.Session

/**
 * 登录结果
 */
sealed class SignInResult {
    /**
     * 请求中
     */
    class InProgress: SignInResult()

    /**
     * 登录成功
     */
    data class Success(val session: Session) : SignInResult()

    /**
     * 登录失败
     */
    data class Error(val message: String? = null) : SignInResult()
}
