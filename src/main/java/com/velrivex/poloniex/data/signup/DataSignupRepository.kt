/*
 * Wraps each SignupService call in a cold Flow to satisfy SignupRepository, without caching or
 * transforming anything. Each returned flow emits exactly one Result and starts the call only when
 * collected.
 */
package com.velrivex.poloniex.data.signup

import com.velrivex.poloniex.data.signup.datasource.SignupService
import com.velrivex.poloniex.domain.model.PreSignupItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.ResendCodeItem
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.model.SignupSendCodeItem
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.velrivex.poloniex.domain.signup.ResendCodeResponse
import com.velrivex.poloniex.domain.signup.SignupResponse
import com.velrivex.poloniex.domain.signup.SignupSendCodeResponse
import com.velrivex.poloniex.domain.signup.datasource.SignupRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 注册接口的实现
 *
 */
class DataSignupRepository(private val signupService: SignupService) :
    SignupRepository {
    /**
     * Calling this method sends nothing; the request runs when the flow is collected, and again on
     * each new collection.
     */
    override suspend fun preSignup(item: PreSignupItem): Flow<Result<PreSignupResponse>> {
        return flow { emit(signupService.preSignup(item)) }
    }
    /**
     * Exceptions thrown by the service are not caught here, so they reach whoever collects the
     * flow.
     */
    override suspend fun resendCode(item: ResendCodeItem): Flow<Result<ResendCodeResponse>> {
        return flow { emit(signupService.resendCode(item)) }
    }
    override suspend fun sendEmailCode(item: SignupSendCodeItem): Flow<Result<SignupSendCodeResponse>> {
        return flow { emit(signupService.sendEmailCode(item)) }
    }
    override suspend fun sendSmsCode(item: SignupSendCodeItem): Flow<Result<SignupSendCodeResponse>> {
        return flow { emit(signupService.sendSmsCode(item)) }
    }
    /**
     * Collecting this flow twice sends the signup request twice.
     */
    override suspend fun signup(item: SignupItem): Flow<Result<SignupResponse>> {
        return flow { emit(signupService.signup(item)) }
    }
}
