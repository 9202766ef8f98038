/*
 * Wraps SignupRepository for a two-step sign-up: a PreSignupItem is built and sent through
 * preSignup, then a SignupItem carrying the token and the email or SMS codes goes to verifySignup.
 * The build methods create their request items on Dispatchers.Default. The send and resend calls
 * go straight to the repository. Successful sign-up data is passed to observers through a channel
 * exposed as a flow.
 */
package com.velrivex.poloniex.domain.signup

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.PreSignupItem
import com.velrivex.poloniex.domain.model.ResendCodeItem
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.model.SignupSendCodeItem
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.signup.datasource.SignupRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class SignupManager @Inject constructor(
    private val signupRepository: SignupRepository
) {
    /**
     * Channel() with no capacity is a rendezvous channel, so each send waits until a collector
     * takes the value.
     */
    private val _signupSuccessState = Channel<SignUpData>()
    /**
     * receiveAsFlow fans out, so with two collectors each value reaches only one of them.
     */
    val signupSuccessState: Flow<SignUpData> =
        _signupSuccessState.receiveAsFlow()

    suspend fun preSignup(itemPre: PreSignupItem) = signupRepository.preSignup(itemPre)

    /**
     * Optional fields default to empty strings rather than null, while captchaParamItem has no
     * default and must be passed, even as null.
     */
    suspend fun buildPreSignupItem(
        countryCode: String? = "",
        email: String? = "",
        phone: String? = "",
        password: String = "",
        referral: String? = "",
        reCaptcha: String? = "",
        captchaParamItem: CaptchaParamItem?,
        deviceContextItem: DeviceContextItem,
    ): PreSignupItem {
        return withContext(Dispatchers.Default) {
            PreSignupItem(
                countryCode,
                email,
                phone,
                password,
                referral = referral,
                reCaptcha = reCaptcha,
                captchaParamItem = captchaParamItem,
                deviceContextItem = deviceContextItem
            )
        }
    }

    suspend fun buildSignupItem(
        token: String,
        emailCode: String? = "",
        smsCode: String? = "",
        deviceContextItem: DeviceContextItem
    ): SignupItem {
        return withContext(Dispatchers.Default) {
            SignupItem(
                token = token,
                emailCode = emailCode,
                smsCode = smsCode,
                deviceContextItem = deviceContextItem
            )
        }
    }

    suspend fun buildResendCodeItem(username: String): ResendCodeItem {
        return withContext(Dispatchers.Default) { ResendCodeItem(username) }
    }

    suspend fun resendCode(item: ResendCodeItem) = signupRepository.resendCode(item)

    suspend fun sendEmailCode(requestItem: SignupSendCodeItem) = signupRepository.sendEmailCode(requestItem)

    suspend fun sendSmsCode(requestItem: SignupSendCodeItem) = signupRepository.sendSmsCode(requestItem)

    suspend fun buildSignupSendCodeItem(
        token: String
    ): SignupSendCodeItem {
        return withContext(Dispatchers.Default) {
            // The business type is fixed to REGISTER, so these code requests always belong to the
            // sign-up flow.
            SignupSendCodeItem(
                token = token,
                bizType = BizType.REGISTER.value
            )
        }
    }

    suspend fun verifySignup(item: SignupItem) = signupRepository.signup(item)

    /**
     * Suspends the caller until a collector of signupSuccessState receives the data.
     */
    suspend fun onSignSuccess(data: SignUpData) {
        _signupSuccessState.send(data)
    }
}
