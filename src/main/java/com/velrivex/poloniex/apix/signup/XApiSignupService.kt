/*
 * Adapts the signup flow's network calls to the SignupService contract. Each method maps a domain
 * item to a request object through a private toRequest extension, calls the injected SignupApi,
 * and on a successful response returns the body, which is already a Result. A non-successful
 * response becomes Result.Failure(). Any thrown error except coroutine cancellation becomes
 * Result.failure with the exception message. The class keeps no state beyond the api reference.
 */
package com.velrivex.poloniex.apix.signup

import com.velrivex.poloniex.apix.login.CaptchaParam
import com.velrivex.poloniex.apix.login.DeviceContext
import com.velrivex.poloniex.data.signup.datasource.SignupService
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.PreSignupItem
import com.velrivex.poloniex.domain.model.ResendCodeItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.model.SignupSendCodeItem
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.velrivex.poloniex.domain.signup.ResendCodeResponse
import com.velrivex.poloniex.domain.signup.SignupResponse
import com.velrivex.poloniex.domain.signup.SignupSendCodeResponse
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class XApiSignupService
@Inject constructor(private val api: SignupApi) : SignupService {

    override suspend fun preSignup(
        requestItem: PreSignupItem
    ): Result<PreSignupResponse> =
        try {
            val response = api.preSignup(requestItem.toRequest())
            // isSuccessful is true for HTTP status 200 to 299. A successful response with an empty
            // body makes the !! throw a NullPointerException, which the Throwable catch below
            // turns into Result.failure instead of letting it escape.
            if (response.isSuccessful) response.body()!! else Result.Failure()
        } catch (e: CancellationException) {
            // This clause is caught before Throwable so that coroutine cancellation keeps
            // propagating. Without it, a cancelled call would be reported as an ordinary failure.
            throw e
        } catch (e: Throwable) {
            // e.message is nullable, so the failure may carry no text.
            Result.failure(e.message)
        }

    override suspend fun resendCode(
        requestItem: ResendCodeItem
    ): Result<ResendCodeResponse> =
        try {
            val response = api.resendCode(
                requestItem.toRequest()
            )
            if (response.isSuccessful) response.body()!! else Result.Failure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }

    override suspend fun sendEmailCode(
        requestItem: SignupSendCodeItem
    ): Result<SignupSendCodeResponse> =
        try {
            val response = api.sendEmailCode(
                requestItem.toRequest()
            )
            if (response.isSuccessful) response.body()!! else Result.Failure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }

    override suspend fun sendSmsCode(
        requestItem: SignupSendCodeItem
    ): Result<SignupSendCodeResponse> =
        try {
            val response = api.sendSmsCode(
                requestItem.toRequest()
            )
            if (response.isSuccessful) response.body()!! else Result.Failure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }

    override suspend fun signup(
        requestItem: SignupItem
    ): Result<SignupResponse> =
        try {
            val response = api.signup(
                requestItem.toRequest()
            )
            if (response.isSuccessful) response.body()!! else Result.Failure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }

    // captchaParamItem is optional and maps to a null captchaParam, while deviceContextItem is
    // always converted.
    private fun PreSignupItem.toRequest(): PreSignupRequest =
        PreSignupRequest(
            countryCode = countryCode,
            email = email,
            phone = phone,
            password = password,
            referral = referral,
            reCaptcha = reCaptcha,
            captchaParam = captchaParamItem?.toCaptchaParam(),
            deviceContext = deviceContextItem.toDeviceContext()
        )

    private fun ResendCodeItem.toRequest(): ResendCodeRequest = ResendCodeRequest(
        username = username
    )

    // Passes token and bizType through unchanged; sendEmailCode and sendSmsCode both use this one
    // mapper.
    private fun SignupSendCodeItem.toRequest(): SignupSendCodeRequest =
        SignupSendCodeRequest(token = token, bizType = bizType)

    private fun SignupItem.toRequest(): SignupRequest = SignupRequest(
        token = token,
        emailCode = emailCode,
        smsCode = smsCode,
        deviceContext = deviceContextItem.toDeviceContext()
    )

    // Unlike the toRequest mappers, these are public. As member extensions, they can only be
    // called with an XApiSignupService instance in scope.
    fun CaptchaParamItem.toCaptchaParam(): CaptchaParam =
        CaptchaParam(type = type, params = params)

    fun DeviceContextItem.toDeviceContext(): DeviceContext = DeviceContext(
        p0 = p0,
        k0 = k0,
        cHash = cHash,
        vToken = vToken
    )
}
