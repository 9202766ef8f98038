/*
 * Adapts the reset-password domain layer to ResetPasswordApi. Each call first turns a domain
 * request item into its wire request through the extension functions below. It then runs the
 * suspend API call and folds the outcome into a Result. A successful HTTP response returns its
 * body as is, a non-success status becomes an empty Result.Failure, and any thrown error becomes
 * Result.failure with the exception message.
 */
package com.velrivex.poloniex.apix.resetpassword

import com.velrivex.poloniex.apix.login.CaptchaParam
import com.velrivex.poloniex.data.resetpassword.datasource.ResetPasswordService
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordResponse
import com.velrivex.poloniex.domain.model.Result

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class XApiResetPasswordService @Inject constructor(
    private val api: ResetPasswordApi
) : ResetPasswordService {

    override suspend fun preCheck(requestItem: PreCheckRequestItem): Result<PreCheckResponse> =
        try {
            api.preCheck(requestItem.toRequest()).run {
                // A successful response with a null body makes !! throw, and the Throwable handler
                // below turns that into a message failure.
                if (isSuccessful) body()!!
                else Result.Failure()
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being reported
            // as a failed request.
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }

    override suspend fun resetPassword(requestItem: ResetPasswordRequestItem): Result<ResetPasswordResponse> =
        try {
            api.resetPassword(requestItem.toRequest()).run {
                if (isSuccessful) body()!!
                else Result.Failure()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e.message)
        }

    fun ResetPasswordRequestItem.toRequest() = ResetPasswordRequest(
        token,
        newPassword,
        emailCode,
        smsCode,
        googleCode
    )

    fun PreCheckRequestItem.toRequest() = PreCheckRequest(
        countryCode,
        phone,
        email,
        reCaptcha,
        captchaParamItem?.toCaptchaParam()
    )

    fun CaptchaParamItem.toCaptchaParam() = CaptchaParam(
        type,
        params
    )
}
