package com.velrivex.poloniex.domain.cms

import com.velrivex.poloniex.domain.session.SessionManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CmsManager @Inject constructor(
        private val sessionManager: SessionManager
) {

    /**
     * 获取当前登录态
     */
    suspend fun getLoginState() :String{
        if (sessionManager.getSession().isFullySignedIn){
            return "login"
        }
        // Reached only when not fully signed in; any stored current account counts as login
        // history.
        val account = sessionManager.accountManager.getCurrentAccountSuspend()
        if (account != null){
            return "no-login-history"
        }
        return "no-login-no-history"
    }

}
