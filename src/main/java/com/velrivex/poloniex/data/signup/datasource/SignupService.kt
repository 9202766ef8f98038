/*
 * Declares the signup network calls: a pre-signup step, sending a verification code by email or by
 * SMS, resending a code, and the final signup, each taking its own request item.
 */
package com.velrivex.poloniex.data.signup.datasource

import com.velrivex.poloniex.domain.model.PreSignupItem
import com.velrivex.poloniex.domain.model.ResendCodeItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.model.SignupSendCodeItem
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.velrivex.poloniex.domain.signup.ResendCodeResponse
import com.velrivex.poloniex.domain.signup.SignupResponse
import com.velrivex.poloniex.domain.signup.SignupSendCodeResponse

/**
 * All calls suspend and return the server's answer as a Result.
 */
interface SignupService {

    suspend fun preSignup(preSignupItem: PreSignupItem): Result<PreSignupResponse>

    suspend fun resendCode(resendCodeItem: ResendCodeItem): Result<ResendCodeResponse>

    /**
     * Email and SMS sending take the same SignupSendCodeItem and return the same response type, so
     * one request item can go to either channel.
     */
    suspend fun sendEmailCode(signupSendCodeItem: SignupSendCodeItem): Result<SignupSendCodeResponse>

    suspend fun sendSmsCode(signupSendCodeItem: SignupSendCodeItem): Result<SignupSendCodeResponse>

    suspend fun signup(signupItem: SignupItem): Result<SignupResponse>
}
