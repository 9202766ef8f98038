/*
 * Exposes account-security operations (email, phone, Google authenticator, password, GA login and
 * third-party accounts) on top of SecurityCenterRepository, and keeps a biometric switch in
 * SharedPreferences. Most methods switch to Dispatchers.IO, wrap their arguments in a request
 * object and return the repository's result unchanged. Several methods check their input first
 * and, when it is missing, return a one-element flow holding Result.Failure without calling the
 * repository. preRebindEmail reduces the server reply to a plain token string, and rebindEmail
 * takes a token as its first argument. Finished MFA checks are reported through securityMfaSuccess
 * and read from eventFlow.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.ChangePasswordRequest
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.GoogleAuthItem
import com.velrivex.poloniex.domain.model.PreChangePasswordItem
import com.velrivex.poloniex.domain.model.PreRebindEmailItem
import com.velrivex.poloniex.domain.model.PreRebindPhoneItem
import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.RebindPhoneItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.UnbindItem
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody
import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository
import com.velrivex.poloniex.domain.session.SessionManager
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

@Singleton
class SecurityCenterManager @Inject constructor(
    internal val repository: SecurityCenterRepository,
    internal val preferences: SharedPreferences,
    internal val sessionManager: SessionManager
) {
    /**
     * A Channel created without a capacity is a rendezvous channel, so each send waits until a
     * receiver takes the pair.
     */
    private val eventChannel = Channel<Pair<BizType, String>>()
    /**
     * receiveAsFlow spreads items across collectors: each pair goes to exactly one collector, not
     * to all of them, so a second screen collecting at the same time can miss events.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * withContext covers only the repository call that builds the result. If the repository
     * returns a cold Flow, its work runs wherever the caller collects it.
     */
    suspend fun changePassword(token: String, authToken: String) = withContext(Dispatchers.IO) {
        repository.changePassword(ChangePasswordRequest(token, authToken))
    }

    suspend fun bindEmail(emailCode: String?, email: String?, token: String?) =
        withContext(Dispatchers.IO) {
            // Missing input yields a failed result instead of a request.
            if (emailCode == null || email == null) {
                flow<Result<String>> { emit(Result.Failure()) }
            } else {
                repository.bindEmail(BindEmailRequest(email, emailCode, token))
            }
        }


    suspend fun unbindEmail(authToken: String) = withContext(Dispatchers.IO) {
        repository.unbindEmail(UnbindItem(authToken))
    }

    suspend fun preRebindEmail(authToken: String?): Flow<Result<String>> = withContext(Dispatchers.IO) {
        // The label returns the failure flow from the withContext lambda, so no item is built and
        // the repository is not called.
        if (authToken == null) return@withContext flow { emit(Result.Failure()) }
        val preRebindEmailItem = PreRebindEmailItem(authToken)
        // The change goes on with the token the server hands out.
        repository.preRebindEmail(preRebindEmailItem).map { result ->
            when (result) {
                is Result.Success -> Result.success(result.value.token)
                is Result.Failure -> result
            }
        }
    }


    /**
     * The cast is unchecked because generic types are erased at runtime. It only changes the
     * declared type for callers, and element types are never checked at this point.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun rebindEmail(token: String, email: String, emailCode: String): Flow<Result<String>> =
        withContext(Dispatchers.IO) {
            val rebindEmailRequest = RebindEmailRequest(token, email, emailCode)
            repository.rebindEmail(rebindEmailRequest) as Flow<Result<String>>
        }


    suspend fun toggleBiometric(enable: Boolean) {
        withContext(Dispatchers.Default) {
            // apply() updates the in-memory map at once and writes to disk later, so an immediate
            // isBiometricEnabled call already sees the new value. The key must match the one read
            // below and the one the lock screen reads.
            saveBiometricToggle(this@SecurityCenterManager, enable)
        }
    }


    suspend fun isBiometricEnabled(): Boolean = withContext(Dispatchers.Default) {
        isBiometricEnabledValue()
    }


    /**
     * A null type is forwarded as is, without being replaced by a default.
     */
    suspend fun getSecurityItems(type: BizType?) = withContext(Dispatchers.IO) {
        repository.getSecurityItems(type)
    }

    suspend fun bindGoogleAuthenticator(googleCode: String?, authToken: String?) =
        withContext(Dispatchers.IO) {
            // Only when both values are missing is no request made.
            if (googleCode == null && authToken == null) {
                flow<Result<String>> { emit(Result.Failure()) }
            } else {
                // If only googleCode is null, the request still goes out with an empty code, and
                // the same holds for authToken. The first argument true marks this as a bind.
                repository.googleAuth(GoogleAuthItem(true, googleCode ?: "", authToken ?: ""))
            }
        }


    suspend fun bindPhone(bindToken: String?, phone: String?, phoneCode: String?, countryCode: String?) =
        withContext(Dispatchers.IO) {
            // Missing input yields a failed result instead of a request.
            if (phone == null || phoneCode == null) {
                flow<Result<String>> { emit(Result.Failure()) }
            } else {
                // bindToken may be null and is passed through unchanged; a null countryCode is sent
                // as an empty string.
                repository.bindPhone(BindPhoneRequest(countryCode ?: "", phone, phoneCode, bindToken))
            }
        }


    suspend fun unbindGoogleAuthenticator(authToken: String) =
        withContext(Dispatchers.IO) {
            // Unbinding uses the same googleAuth call as binding, with the flag set to false and
            // no code, so only the auth token is sent.
            repository.googleAuth(GoogleAuthItem(false, null, authToken))
        }


    suspend fun unbindPhone(authToken: String) = withContext(Dispatchers.IO) {
        repository.unbindPhone(UnbindItem(authToken))
    }


    @Suppress("UNCHECKED_CAST")
    suspend fun rebindPhone(
        token: String?,
        countryCode: String?,
        phoneNumber: String?,
        smsCode: String?
    ): Flow<Result<String>> = withContext(Dispatchers.IO) {
        // Only the token is required. Every other missing value falls back to an empty string
        // below.
        if (token == null) return@withContext flow { emit(Result.Failure()) }
        // For example, token "t", countryCode null, phoneNumber "123" and smsCode null build
        // RebindPhoneItem("t", "", "123", "").
        val countryCodeStr = countryCode ?: ""
        val phoneNumberStr = phoneNumber ?: ""
        val smsCodeStr = smsCode ?: ""
        val rebindPhoneItem = RebindPhoneItem(token, countryCodeStr, phoneNumberStr, smsCodeStr)
        repository.rebindPhone(rebindPhoneItem) as Flow<Result<String>>
    }


    @Suppress("UNCHECKED_CAST")
    suspend fun preRebindPhone(authToken: String?): Flow<Result<String>> = withContext(Dispatchers.IO) {
        if (authToken == null) return@withContext flow { emit(Result.Failure()) }
        val preRebindPhoneItem = PreRebindPhoneItem(authToken)
        // Unlike preRebindEmail, the repository result is passed through without being mapped, and
        // its declared type is only cast.
        repository.preRebindPhone(preRebindPhoneItem) as Flow<Result<String>>
    }


    suspend fun preChangePassword(oldPassword: String?, newPassword: String) =
        withContext(Dispatchers.IO) {
            // oldPassword may be null and is forwarded unchanged. newPassword is always required.
            repository.preChangePassword(PreChangePasswordItem(oldPassword, newPassword))
        }


    suspend fun getGALoginState() = withContext(Dispatchers.IO) {
        repository.getGAState()
    }


    suspend fun enableGALogin(type: BizType, authToken: String) =
        withContext(Dispatchers.IO) {
            // The flag is true only when type is GA_LOGIN_OPEN, and any other BizType sends false.
            // The type itself is also passed along, so the repository receives both.
            repository.enableGALogin(type, type == BizType.GA_LOGIN_OPEN, authToken)
        }


    @Suppress("UNCHECKED_CAST")
    suspend fun securityItemsVerify(
        bizType: BizType,
        emailCode: String?,
        smsCode: String?,
        googleCode: String?,
        businessParam: Map<String, Any>?
    ): Flow<Result<String>> = withContext(Dispatchers.IO) {
        // The request carries bizType.value rather than the enum. The three codes and
        // businessParam are nullable and are sent as given, even when all of them are null.
        val securityVerifyRequest = SecurityVerifyRequest(
            bizType.value,
            emailCode,
            smsCode,
            googleCode,
            businessParam
        )
        repository.securityItemsVerify(securityVerifyRequest) as Flow<Result<String>>
    }

    /**
     * Publishes the finished verification as a (type, processToken) pair to collectors of
     * eventFlow.
     */
    suspend fun securityMfaSuccess(type: BizType, processToken: String) {
        withContext(Dispatchers.Default) {
            // Because the channel is a rendezvous channel, this suspends until some collector of
            // eventFlow receives the pair. With no collector, securityMfaSuccess does not return.
            eventChannel.send(type to processToken)
        }
    }


    suspend fun thirdInitState() = withContext(Dispatchers.IO) {
        // The argument 2 is fixed here, and callers cannot choose it.
        repository.thirdInitState(2)
    }


    suspend fun thirdHtx() = withContext(Dispatchers.IO) {
        repository.thirdHtx()
    }


    suspend fun thirdList() = withContext(Dispatchers.IO) {
        repository.thirdList()
    }


    suspend fun thirdLogin(state: String, deviceContext: DeviceContextItem) =
        withContext(Dispatchers.IO) {
            // The state string and the device context go out together in one ThirdLoginBody.
            repository.thirdLogin(ThirdLoginBody(state, deviceContext))
        }


    suspend fun thirdBindList() = withContext(Dispatchers.IO) {
        repository.thirdBindList()
    }


    suspend fun thirdBind(loginType: Int, credential: String, nonce: String, extra: String, authToken: String) =
        withContext(Dispatchers.IO) {
            // All five values are required and are packed positionally into ThirdBindBody in the
            // order they are declared.
            repository.thirdBind(ThirdBindBody(loginType, credential, nonce, extra, authToken))
        }


    suspend fun thirdUnbind(loginType: Int) = withContext(Dispatchers.IO) {
        // Only the login type is sent, and no auth token goes with the unbind request.
        repository.thirdUnbind(ThirdUnbindBody(loginType))
    }


    suspend fun thirdAuth(loginType: Int, credential: String, nonce: String, processToken: String) =
        withContext(Dispatchers.IO) {
            repository.thirdAuth(ThirdAuthBody(loginType, credential, nonce, processToken))
        }


    suspend fun thirdBindPublic(
        toEmail: String?,
        toPhone: String?,
        areaCode: String?,
        password: String,
        thirdPartyToken: String,
        thirdPartyState: String?,
        emailCode: CaptchaParamItem?
    ) = withContext(Dispatchers.IO) {
        // The seven values are passed positionally and in order, and the nullable ones go through
        // without the empty-string defaults used in bindPhone or rebindPhone. Swapping two String
        // parameters here would compile but send the wrong fields.
        repository.thirdBindPublic(
            ThirdBindPublicBody(toEmail, toPhone, areaCode, password, thirdPartyToken, thirdPartyState, emailCode)
        )
    }


    companion object {
        const val INITIAL_STATE = 0

    }
}
