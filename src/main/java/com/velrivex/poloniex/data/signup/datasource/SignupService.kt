package com.velrivex.poloniex.data.signup.datasource

import com.velrivex.poloniex.domain.model.PreSignupItem
import com.velrivex.poloniex.domain.model.ResendCodeItem
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.model.SignupSendCodeItem

/**
 * All calls suspend and return Any, so callers cast each result to the type they expect.
 */
interface SignupService {

    suspend fun preSignup(preSignupItem: PreSignupItem): Any

    suspend fun resendCode(resendCodeItem: ResendCodeItem): Any

    suspend fun sendEmailCode(signupSendCodeItem: SignupSendCodeItem): Any

    suspend fun sendSmsCode(signupSendCodeItem: SignupSendCodeItem): Any

    suspend fun signup(signupItem: SignupItem): Any
}
