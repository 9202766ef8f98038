/*
 * Implements MfaService by sending email and SMS verification-code requests through MfaApi and
 * turning each outcome except coroutine cancellation into a Result<String>. Each send method maps
 * its domain item to a request with an extension function, calls the api, then unwraps in layers:
 * HTTP status first, then the Result that the body itself carries, then the bean's own success
 * flag. Apart from the injected api, no state is kept between calls.
 */
package com.velrivex.poloniex.apix.mfa

import com.velrivex.poloniex.data.mfa.MfaService
import com.velrivex.poloniex.domain.model.MfaEmailItem
import com.velrivex.poloniex.domain.model.MfaSmsItem
import com.velrivex.poloniex.domain.model.Result
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class XApiMfaService @Inject constructor(
    private val api: MfaApi
) : MfaService {

    /**
     * Folds transport, HTTP and business outcomes into one Result that carries the server's
     * message, not a payload. Only cancellation escapes.
     */
    override suspend fun sendEmailCode(mfaEmailItem: MfaEmailItem): Result<String> {
        return try {
            val response = api.sendEmailCode(mfaEmailItem.toSendEmailRequest())
            if (response.isSuccessful) {
                val res = response.body()
                when (res) {
                    is Result.Success -> {
                        val resBean = res.value
                        // An HTTP 200 can still carry a business failure, so the bean's own flag
                        // decides; on success its message, not a payload, is returned.
                        if (resBean.isSuccess) {
                            Result.Success(resBean.message)
                        } else {
                            // Any exception from converting the bean's code to Int is caught by
                            // the Throwable branch below.
                            Result.Failure(resBean.code.toInt(), resBean.message)
                        }
                    }
                    else -> {
                        // A missing body fails the cast and ends up as a failure result below
                        val failure = res as Result.Failure
                        Result.Failure(failure.status, failure.detail)
                    }
                }
            } else {
                // For a non-2xx status the body is not read; the failure carries the HTTP code and
                // status message.
                Result.Failure(response.code(), response.message())
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates instead of being swallowed by the Throwable
            // catch.
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }
    }

    /**
     * Mirrors sendEmailCode step by step, with the SMS request.
     */
    override suspend fun sendSmsCode(mfaSmsItem: MfaSmsItem): Result<String> {
        return try {
            val response = api.sendSmsCode(mfaSmsItem.toSendSmsRequest())
            if (response.isSuccessful) {
                val res = response.body()
                when (res) {
                    is Result.Success -> {
                        val resBean = res.value
                        if (resBean.isSuccess) {
                            Result.Success(resBean.message)
                        } else {
                            Result.Failure(resBean.code.toInt(), resBean.message)
                        }
                    }
                    else -> {
                        // A missing body fails the cast and ends up as a failure result below
                        val failure = res as Result.Failure
                        Result.Failure(failure.status, failure.detail)
                    }
                }
            } else {
                Result.Failure(response.code(), response.message())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }
    }

    /**
     * Arguments are positional, so their order must match the SendEmailRequest constructor;
     * bizType is sent as its value.
     */
    fun MfaEmailItem.toSendEmailRequest(): SendEmailRequest {
        return SendEmailRequest(
            this.bizType.value,
            token,
            email,
            amount,
            currency,
            address,
            tailNumber
        )
    }

    fun MfaSmsItem.toSendSmsRequest(): SendSmsRequest {
        return SendSmsRequest(
            bizType.value,
            token,
            countryCode,
            phoneNumber
        )
    }
}
