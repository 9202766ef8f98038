package com.velrivex.poloniex.domain.session

/**
 * session动作
 */
sealed class SessionAction {
    /** 登录中 */
    class SignIn: SessionAction()
    /** 退出登录 */
    object SignOut: SessionAction()
    /** 设置preAuthToken */
    data class SetPreAuthToken(val preAuthToken: String? = null): SessionAction()
}
