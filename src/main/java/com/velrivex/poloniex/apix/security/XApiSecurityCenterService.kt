/*
 * Adapts the security-center network calls (email and phone binding, password change, Google
 * authenticator, security checks, third-party accounts) to the SecurityCenterService contract, and
 * each method returns the domain Result. Each method calls one SecurityCenterApi endpoint and then
 * unwraps both the Retrofit response and the Result envelope in its body. Two styles are mixed:
 * hand-written when blocks that inspect codes and data, and Composers helpers brought into scope
 * with with(Composers). The injected api is the only state, so this class enforces no order among
 * calls. Member extensions at the end turn domain items into request bodies.
 */
package com.velrivex.poloniex.apix.security

import com.velrivex.poloniex.apix.retrofit.Composers
import com.velrivex.poloniex.data.security.datasource.SecurityCenterService
import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.ChangePasswordRequest
import com.velrivex.poloniex.domain.model.EnableGALoginRequest
import com.velrivex.poloniex.domain.model.GAState
import com.velrivex.poloniex.domain.model.GAStateRequest
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.velrivex.poloniex.domain.model.GoogleAuthItem
import com.velrivex.poloniex.domain.model.PreChangePasswordItem
import com.velrivex.poloniex.domain.model.PreChangePasswordRequest
import com.velrivex.poloniex.domain.model.PreRebindEmailItem
import com.velrivex.poloniex.domain.model.PreRebindEmailRequest
import com.velrivex.poloniex.domain.model.PreRebindPhoneItem
import com.velrivex.poloniex.domain.model.PreRebindPhoneRequest
import com.velrivex.poloniex.domain.model.PreRebindToken
import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.RebindPhoneItem
import com.velrivex.poloniex.domain.model.RebindPhoneRequest
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItemData
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.UnbindItem
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Maps each SecurityCenterApi call onto the domain Result, with failures coming from three layers.
 * A thrown exception other than cancellation, including a !! on a missing body, becomes
 * Result.failure with its message. A non-2xx HTTP response becomes Result.Failure. A Failure
 * envelope in the body is passed on with its status and detail. Some calls also inspect the code
 * inside a Success envelope.
 */
class XApiSecurityCenterService @Inject constructor(
    private val api: SecurityCenterApi
) : SecurityCenterService {
    /**
     * Unlike bindPhone, this method does not check isSuccessful first, so a non-2xx reply trips
     * the !! and ends as Result.failure carrying the exception message, not as a Result.Failure
     * with an HTTP code.
     */
    override suspend fun bindEmail(bindEmailRequest: BindEmailRequest): Result<String> {
        // runCatching turns anything thrown inside, except cancellation, into Result.failure holding
        // only the exception message, which may be null. The exception itself and any HTTP code are
        // not kept.
        return runCatching {
            when (val result = api.bindEmail(bindEmailRequest).body()!!) {
                is Result.Success -> {
                    val bindEmailResponse = result.value
                    // Codes 11420, 11030 and 11035 are refused even though the envelope is
                    // Success, and every other code counts as success. For example 11035 gives
                    // Failure(11035, message), while 11422, which bindPhone refuses, passes here
                    // as success.
                    when (bindEmailResponse.code) {
                        11420,
                        11030,
                        11035 -> {
                            Result.Failure(bindEmailResponse.code, bindEmailResponse.message)
                        }
                        else -> {
                            // A null message becomes an empty string, so callers cannot tell a
                            // null message from an empty one.
                            Result.success(bindEmailResponse.message ?: "")
                        }
                    }
                }
                is Result.Failure -> Result.Failure(result.status, result.detail)
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    /**
     * Checks isSuccessful before reading the body, so the !! only fires on a 2xx reply whose body
     * is empty.
     */
    override suspend fun bindPhone(bindPhoneRequest: BindPhoneRequest): Result<String> {
        return runCatching {
            val httpResponse = api.bindPhone(bindPhoneRequest)
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val bindPhoneResponse = result.value
                        // The phone refusal list is 11420, 11030, 11423 and 11422, which differs
                        // from the email list. For example 11035 passes here as success with the
                        // message.
                        when (bindPhoneResponse.code) {
                            11420,
                            11030,
                            11423,
                            11422 -> {
                                Result.Failure(bindPhoneResponse.code, bindPhoneResponse.message)
                            }
                            else -> {
                                Result.success(bindPhoneResponse.message ?: "")
                            }
                        }
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                // A non-2xx reply becomes Result.Failure() with no arguments, so unlike
                // generateGoogleAuth the HTTP code and reason phrase are dropped.
                Result.Failure()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    /**
     * Reads the body without an isSuccessful check, as bindEmail does, so a non-2xx reply ends in
     * Result.failure through the !!.
     */
    override suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): Result<String> {
        return runCatching {
            when (val result = api.changePassword(changePasswordRequest).body()!!) {
                is Result.Success -> {
                    val changePasswordResponse = result.value
                    // This is the reverse of the bind methods: only 200 is success, and every
                    // other code, for example 11420 or 0, becomes a Failure carrying the server's
                    // code and message.
                    when (changePasswordResponse.code) {
                        200 -> {
                            Result.success(changePasswordResponse.message ?: "")
                        }

                        else -> {
                            Result.Failure(
                                changePasswordResponse.code,
                                changePasswordResponse.message
                            )
                        }
                    }
                }
                is Result.Failure -> Result.Failure(result.status, result.detail)
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun enableGALogin(
        bizType: BizType,
        enable: Boolean,
        authToken: String,
    ): Result<String> {
        return runCatching {
            // with(Composers) brings the Composers extension functions into scope. The mapping of
            // this response is defined by convertResponseMessage, not here.
            with(Composers) {
                // bizType is sent as its value field, not as the enum itself.
                val request = EnableGALoginRequest(
                    bizType.value,
                    enable,
                    authToken,
                );
                // This is the only call here that uses convertResponseMessage rather than
                // toNotNullResult, which matches its String result type.
                api.enableGALogin(
                    request,
                ).convertResponseMessage()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun gaState(gaScene: Int): Result<GAState> {
        return runCatching {
            with(Composers) {
                // The scene number is sent wrapped in a GAStateRequest, and toNotNullResult does
                // all of the mapping.
                api.getGAState(GAStateRequest(gaScene)).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun generateGoogleAuth(): Result<GoogleAuth> {
        return runCatching {
            val httpResponse = api.generateGoogleAuth()
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // Data takes precedence over code: data that is present gives success
                        // whatever the code says, and null data turns the server's code and
                        // message into a Failure.
                        response.data?.let { Result.success(it) }
                            ?: Result.Failure(response.code, response.message)
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                // Keeps the HTTP status and reason phrase in the Failure, for example 500 and its
                // message.
                Result.Failure(httpResponse.code(), httpResponse.message())
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun getSecurityItems(bizType: BizType?): Result<SecurityItems> {
        return runCatching {
            // A null bizType passes null through to the api call.
            val httpResponse = api.getSecurityItems(bizType?.value)
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // The null-data check runs before the code check. A reply with code 11413
                        // and null data therefore takes the first branch, which gives the same
                        // Failure(code, message) either way.
                        when (response.data) {
                            null -> {
                                Result.Failure(response.code, response.message)
                            }

                            else -> {
                                // A refused code becomes a Failure even though data is present.
                                when (response.code) {
                                    11413,
                                    -1 -> {
                                        Result.Failure(response.code, response.message)
                                    }
                                    else -> {
                                        // Data was read as non-null, so it is returned as success.
                                        // The Failure fallback applies only if data reads null on
                                        // this second access.
                                        response.data?.let { Result.success(it) }
                                            ?: Result.Failure(response.code, response.message)
                                    }
                                }
                            }
                        }
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                // A non-2xx reply keeps the HTTP status and reason phrase, as in
                // generateGoogleAuth.
                Result.Failure(httpResponse.code(), httpResponse.message())
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    /**
     * Written as an expression body, but it follows bindPhone's pattern and keeps the HTTP code on
     * a non-2xx reply, as generateGoogleAuth does.
     */
    override suspend fun googleAuth(googleAuthItem: GoogleAuthItem): Result<String> =
        runCatching {
            // The member extension below builds the request and replaces a null googleCode with an
            // empty string.
            val httpResponse = api.googleAuth(googleAuthItem.toGoogleAuthRequest())
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // Only 11420 and 11030 are refused here. For example 11035 or 11422 would
                        // be success with the message.
                        when (response.code) {
                            11420,
                            11030 -> {
                                Result.Failure(response.code, response.message)
                            }
                            else -> {
                                Result.success(response.message ?: "")
                            }
                        }
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                Result.Failure(httpResponse.code(), httpResponse.message())
            }
        }.fold(
            onSuccess = { it },
            onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) }
        )

    override suspend fun preChangePassword(preChangePasswordItem: PreChangePasswordItem): Result<SecurityItemData> {
        return runCatching {
            // toRequest replaces a null newPassword with an empty string before sending.
            val httpResponse = api.preChangePassword(preChangePasswordItem.toRequest())
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // Returns the SecurityItemData from the reply. The code is not inspected,
                        // so null data gives a Failure whatever the code value is.
                        response.data?.let { Result.success(it) }
                            ?: Result.Failure(response.code, response.message)
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                Result.Failure(httpResponse.code(), httpResponse.message())
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun preRebindEmail(preRebindEmailItem: PreRebindEmailItem): Result<PreRebindToken> {
        return runCatching {
            val httpResponse = api.preRebindEmail(preRebindEmailItem.toPreRebindEmailRequest())
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // The whole data object is returned as the PreRebindToken, and the code is
                        // not inspected when data is present.
                        response.data?.let { Result.success(it) }
                            ?: Result.Failure(response.code, response.message)
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                Result.Failure(httpResponse.code(), httpResponse.message())
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun preRebindPhone(preRebindPhoneItem: PreRebindPhoneItem): Result<String> {
        return runCatching {
            val httpResponse = api.preRebindPhone(preRebindPhoneItem.toPreRebindPhoneRequest())
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // Unlike the other pre calls, data is dereferenced directly and only its
                        // token string is returned. A null token becomes Failure(code, message).
                        response.data.token?.let { Result.success(it) }
                            ?: Result.Failure(response.code, response.message)
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                Result.Failure(httpResponse.code(), httpResponse.message())
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    /**
     * Uses the same three refusal codes as bindEmail and, as there, has no isSuccessful check, so
     * a non-2xx reply ends in Result.failure through the !!.
     */
    override suspend fun rebindEmail(rebindEmailRequest: RebindEmailRequest): Result<String> {
        return runCatching {
            when (val result = api.rebindEmail(rebindEmailRequest).body()!!) {
                is Result.Success -> {
                    val bindEmailResponse = result.value
                    when (bindEmailResponse.code) {
                        11420,
                        11030,
                        11035 -> {
                            Result.Failure(bindEmailResponse.code, bindEmailResponse.message)
                        }
                        else -> {
                            Result.success(bindEmailResponse.message ?: "")
                        }
                    }
                }
                is Result.Failure -> Result.Failure(result.status, result.detail)
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun rebindPhone(rebindPhoneItem: RebindPhoneItem): Result<String> {
        return runCatching {
            // Uses the same four refusal codes as bindPhone, but reads the body without checking
            // isSuccessful first.
            when (val result = api.rebindPhone(rebindPhoneItem.toRebindPhoneRequest()).body()!!) {
                is Result.Success -> {
                    val response = result.value
                    when (response.code) {
                        11420,
                        11030,
                        11423,
                        11422 -> {
                            Result.Failure(response.code, response.message)
                        }
                        else -> {
                            Result.success(response.message ?: "")
                        }
                    }
                }
                is Result.Failure -> Result.Failure(result.status, result.detail)
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun securityItemsVerify(body: SecurityVerifyRequest): Result<String> {
        return runCatching {
            val httpResponse = api.securityItemsVerify(body)
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        val response = result.value
                        // A refused code (any code but 200) is a failure with the server's code
                        // and message. A Success with no data or no authToken still counts as
                        // success, with an empty string as the value.
                        if (response.isSuccess) {
                            Result.success(response.data?.authToken ?: "")
                        } else {
                            Result.Failure(response.code, response.message)
                        }
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                // As in bindPhone, a non-2xx reply loses its HTTP code because Result.Failure()
                // takes no arguments here.
                Result.Failure()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    /**
     * This call and every third-party call below except thirdBindList leave all mapping to
     * toNotNullResult. Their failure rules are set there, and this class only adds the fold that
     * turns exceptions into Result.failure.
     */
    override suspend fun thirdAuth(body: ThirdAuthBody): Result<ThirdAuth> {
        return runCatching {
            with(Composers) {
                api.thirdAuth(body).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdBind(body: ThirdBindBody): Result<Boolean> {
        return runCatching {
            with(Composers) {
                api.thirdBind(body).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdBindList(): Result<List<ThirdBind>> {
        return runCatching {
            val httpResponse = api.thirdBindList()
            if (httpResponse.isSuccessful) {
                when (val result = httpResponse.body()!!) {
                    is Result.Success -> {
                        // There is no code check and no null check here. Any Success envelope
                        // yields success with data.thirdBinds as it stands, so a refused code
                        // inside a Success still reads as success.
                        Result.success(result.value.data.thirdBinds)
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)
                }
            } else {
                // A non-2xx reply gives Result.Failure() with neither code nor message.
                Result.Failure()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdBindPublic(body: ThirdBindPublicBody): Result<ThirdBindPublic> {
        return runCatching {
            with(Composers) {
                api.thirdBindPublic(body).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdHtx(): Result<ThirdParty> {
        return runCatching {
            with(Composers) {
                api.thirdHtx().toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdInitState(thirdType: Int): Result<ThirdInitState> {
        return runCatching {
            with(Composers) {
                // thirdType is passed straight to the api as an Int without any range check.
                api.thirdInitState(thirdType).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdList(): Result<List<ThirdParty>> {
        return runCatching {
            with(Composers) {
                api.thirdList().toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdLogin(body: ThirdLoginBody): Result<ThirdLogin> {
        return runCatching {
            with(Composers) {
                api.thirdLogin(body).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun thirdUnbind(body: ThirdUnbindBody): Result<Boolean> {
        return runCatching {
            with(Composers) {
                api.thirdUnbind(body).toNotNullResult()
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun unbindEmail(unbindItem: UnbindItem): Result<String> {
        return runCatching {
            // The UnbindItem becomes a request that holds only its authToken, with null replaced
            // by an empty string.
            when (val result = api.unbindEmail(unbindItem.toUnbindEmailRequest()).body()!!) {
                is Result.Success -> {
                    val bindEmailResponse = result.value
                    // Uses the same refusal list as bindEmail and rebindEmail (11420, 11030,
                    // 11035), and every other code is success.
                    when (bindEmailResponse.code) {
                        11420,
                        11030,
                        11035 -> {
                            Result.Failure(bindEmailResponse.code, bindEmailResponse.message)
                        }
                        else -> {
                            Result.success(bindEmailResponse.message ?: "")
                        }
                    }
                }
                is Result.Failure -> Result.Failure(result.status, result.detail)
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun unbindPhone(unbindItem: UnbindItem): Result<String> {
        return runCatching {
            // Like unbindEmail, this reads the body without an isSuccessful check, so a non-2xx
            // reply ends as Result.failure.
            when (val result = api.unbindPhone(unbindItem.toUnbindPhoneRequest()).body()!!) {
                is Result.Success -> {
                    val bindPhoneResponse = result.value
                    // Only two codes are refused here, fewer than bindPhone's four. For example
                    // 11423 passes as success with the message.
                    when (bindPhoneResponse.code) {
                        11420,
                        11030 -> {
                            Result.Failure(bindPhoneResponse.code, bindPhoneResponse.message)
                        }
                        else -> {
                            Result.success(bindPhoneResponse.message ?: "")
                        }
                    }
                }
                is Result.Failure -> Result.Failure(result.status, result.detail)
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    /**
     * These extension helpers are members of the class, so they can only be called inside it or
     * with an instance in scope. A null googleCode becomes an empty string, and authToken is
     * passed positionally as the third argument.
     */
    fun GoogleAuthItem.toGoogleAuthRequest() =
        GoogleAuthRequest(enable = this.enable, googleCode = this.googleCode ?: "", this.authToken)

    /**
     * Copies only the authToken into the request.
     */
    fun PreRebindEmailItem.toPreRebindEmailRequest() = PreRebindEmailRequest(
        authToken = this.authToken
    )

    /**
     * Copies only the authToken as well, so preRebindEmail and preRebindPhone send the same kind
     * of content and differ only in request type.
     */
    fun PreRebindPhoneItem.toPreRebindPhoneRequest() = PreRebindPhoneRequest(
        authToken = this.authToken
    )

    /**
     * Copies the four fields by name unchanged, with no null replacement, unlike the other
     * helpers.
     */
    fun RebindPhoneItem.toRebindPhoneRequest() = RebindPhoneRequest(
        token = this.token,
        countryCode = this.countryCode,
        phoneNumber = this.phoneNumber,
        smsCode = this.smsCode
    )

    /**
     * oldPassword is copied as it is, while a null newPassword becomes an empty string.
     */
    fun PreChangePasswordItem.toRequest() = PreChangePasswordRequest(
        oldPassword = this.oldPassword,
        newPassword = this.newPassword ?: "",
    )

    /**
     * Both unbind requests carry only the authToken, which defaults to an empty string when null.
     * Email and phone differ only in the request type built.
     */
    fun UnbindItem.toUnbindEmailRequest() = UnbindEmailRequest(authToken ?: "")

    fun UnbindItem.toUnbindPhoneRequest() = UnbindPhoneRequest(authToken ?: "")
}
