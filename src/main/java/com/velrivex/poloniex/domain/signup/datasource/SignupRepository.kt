/*
 * Declares the signup data contract: every method takes one request item, suspends, and returns a
 * Flow of Result-wrapped responses, so callers must both suspend and collect.
 */
package com.velrivex.poloniex.domain.signup.datasource

import com.velrivex.poloniex.domain.model.PreSignupItem
import com.velrivex.poloniex.domain.model.ResendCodeItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.model.SignupSendCodeItem
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.velrivex.poloniex.domain.signup.ResendCodeResponse
import com.velrivex.poloniex.domain.signup.SignupResponse
import com.velrivex.poloniex.domain.signup.SignupSendCodeResponse

import kotlinx.coroutines.flow.Flow

interface SignupRepository {
    suspend fun preSignup(requestItem: PreSignupItem): Flow<Result<PreSignupResponse>>
    suspend fun signup(requestItem: SignupItem): Flow<Result<SignupResponse>>
    suspend fun resendCode(requestItem: ResendCodeItem): Flow<Result<ResendCodeResponse>>
    /**
     * The SMS and email calls share SignupSendCodeItem and SignupSendCodeResponse, so one request
     * object can feed either channel; only the chosen method differs.
     */
    suspend fun sendSmsCode(requestItem: SignupSendCodeItem): Flow<Result<SignupSendCodeResponse>>
    suspend fun sendEmailCode(requestItem: SignupSendCodeItem): Flow<Result<SignupSendCodeResponse>>
}
