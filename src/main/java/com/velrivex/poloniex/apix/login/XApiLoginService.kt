/*
 * Carries login, MFA, email code, risk control, flow type, session and passkey calls from the
 * domain layer to LoginApi and back. Each public method maps its domain item to a request type
 * with one of the extension functions lower down, makes one API call and returns either the parsed
 * body on an HTTP success or a failure Result. The mappers share toDeviceContext and
 * toCaptchaParam, so a change to either alters several requests at once. The class keeps no state
 * of its own beyond the injected api.
 */
package com.velrivex.poloniex.apix.login

import com.velrivex.poloniex.data.login.LoginService
import com.velrivex.poloniex.domain.login.EmailCodeResult
import com.velrivex.poloniex.domain.login.FlowTypeResult
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.login.RiskControlResult
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.EmailItem
import com.velrivex.poloniex.domain.model.FlowTypeItem
import com.velrivex.poloniex.domain.model.LoginItem
import com.velrivex.poloniex.domain.model.MfaRequesItem
import com.velrivex.poloniex.domain.model.PasskeyChallengeItem
import com.velrivex.poloniex.domain.model.PasskeyCreateItem
import com.velrivex.poloniex.domain.model.PasskeyDeleteItem
import com.velrivex.poloniex.domain.model.PasskeyLoginItem
import com.velrivex.poloniex.domain.model.PasskeyUpdateItem
import com.velrivex.poloniex.domain.model.PasskeyVerifyItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.model.UseType
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallengeResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyListResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyLoginResult
import com.velrivex.poloniex.domain.model.security.SecurityVerityResponse

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Adapts the domain login and passkey items to LoginApi request types and wraps every call in a
 * Result. Mapping, the network call and body reading all run inside runCatching, so any exception
 * from these steps but cancellation becomes a failure result and is not thrown to the caller.
 */
class XApiLoginService @Inject constructor(private val api: LoginApi) : LoginService {

    /**
     * Returns the response body unchanged on success, so the API's body type must already be
     * Result<LoginResult>; a server-side failure encoded in that body passes straight through.
     */
    override suspend fun doLogin(loginRequest: LoginItem): Result<LoginResult> {
        return kotlin.runCatching {
            val response = api.doLogin(loginRequest.toLoginRequest())
            if (response.isSuccessful) {
                // A 2xx response with no body throws at the non-null assertion, and that exception
                // is turned into a failure by the getOrElse below rather than escaping.
                response.body()!!
            } else {
                // Unlike the risk control and passkey calls, the login, MFA and email paths build
                // the failure without the HTTP status code or reason phrase, so callers cannot
                // tell one non-2xx response from another here.
                Result.Failure()
            }
        }.getOrElse {
            // runCatching also catches CancellationException; rethrowing it lets coroutine
            // cancellation propagate instead of the cancelled caller carrying on with a failure
            // value.
            if (it is CancellationException) throw it
            // Only the exception's message is handed to Result.failure; the exception type and
            // stack trace are dropped at this point.
            Result.failure(it.message)
        }
    }

    /**
     * Same flow as doLogin: the MFA codes and token are mapped by toVerifyMfaRequest, and a
     * non-2xx response becomes a Failure with no status or detail.
     */
    override suspend fun verifyMFA(mfaItem: MfaRequesItem): Result<LoginResult> {
        return runCatching {
            val response = api.verifyMFA(mfaItem.toVerifyMfaRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure()
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * Calls the API's sendEmailCode endpoint, so this requests an email code rather than checking
     * one; the use type is reduced to 1 or 2 by toEmailRequest.
     */
    override suspend fun verifyEmail(emailRequest: EmailItem): Result<EmailCodeResult> {
        return runCatching {
            val response = api.sendEmailCode(emailRequest.toEmailRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure()
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * From here on, each non-2xx branch records the HTTP status code and reason phrase from the
     * Retrofit response in the Failure.
     */
    override suspend fun getRiskControl(request: RiskControlItem): Result<RiskControlResult> {
        return kotlin.runCatching {
            val response = api.getRiskControl(request = request.toRiskControlRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                // For example, a 403 response yields Failure(status = 403, detail = the reason
                // phrase the server sent).
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * Takes no input and maps nothing; the request carries whatever the API declaration adds.
     */
    override suspend fun getPasskeyList(): Result<PasskeyListResult> {
        return kotlin.runCatching {
            val response = api.getPasskeyList()
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * The request includes the device context, as the password login request does.
     */
    override suspend fun passkeyLogin(request: PasskeyLoginItem): Result<PasskeyLoginResult> {
        return kotlin.runCatching {
            val response = api.passkeyLogin(request.toPasskeyLoginRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * VoidEntity marks calls whose successful body carries no payload the caller reads, yet the
     * body must still be present or the assertion throws and a failure is returned.
     */
    override suspend fun passkeyUpdate(request: PasskeyUpdateItem): Result<VoidEntity> {
        return kotlin.runCatching {
            val response = api.passkeyUpdate(request.toPasskeyUpdateRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * Fetches the challenge used by the other passkey calls; the result type is the only link,
     * since this class does not keep or pass on any challenge.
     */
    override suspend fun passkeyGetChallenge(request: PasskeyChallengeItem): Result<PasskeyChallengeResult> {
        return kotlin.runCatching {
            val response = api.passkeyGetChallenge(request.toPasskeyChallengeRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * Registers a passkey from the attestation data mapped by toPasskeyCreateRequest.
     */
    override suspend fun passkeyCreate(request: PasskeyCreateItem): Result<VoidEntity> {
        return kotlin.runCatching {
            val response = api.passkeyCreate(request.toPasskeyCreateRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * Removal sends both the passkey id and the auth token.
     */
    override suspend fun passkeyDelete(request: PasskeyDeleteItem): Result<VoidEntity> {
        return kotlin.runCatching {
            val response = api.passkeyDelete(request.toPasskeyDeleteRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * Verification returns a SecurityVerityResponse rather than a login result, and its request
     * carries a business parameter that the login request does not.
     */
    override suspend fun passkeyVerify(request: PasskeyVerifyItem): Result<SecurityVerityResponse> {
        return kotlin.runCatching {
            val response = api.passkeyVerify(request.toPasskeyVerifyRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * The captcha part of the request is optional and stays null when the item has none.
     */
    override suspend fun flowType(request: FlowTypeItem): Result<FlowTypeResult> {
        return kotlin.runCatching {
            val response = api.flowType(request.toFlowTypeRequest())
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * The cookie string is passed to the API as given, with no mapping step and no check for an
     * empty value.
     */
    override suspend fun sessionValid(cookie: String): Result<VoidEntity> {
        return kotlin.runCatching {
            val response = api.sessionValid(cookie)
            if (response.isSuccessful) {
                response.body()!!
            } else {
                Result.Failure(status = response.code(), detail = response.message())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Result.failure(it.message)
        }
    }

    /**
     * These mappers are member extensions, so they can be called only where an XApiLoginService is
     * the dispatch receiver, such as inside this class.
     */
    fun LoginItem.toLoginRequest(): LoginRequest {
        // A missing country or device ID becomes an empty string rather than null. A missing captchaParam
        // stays null, and the device context is always sent.
        return LoginRequest(
            countryCode = country?.countryCode.orEmpty(),
            phone = this.phone,
            email = this.email,
            password = this.password,
            reCaptcha = this.reCaptcha,
            captchaParam = this.captchaParam?.toCaptchaParam(),
            authToken = this.authToken,
            deviceId = this.deviceID.orEmpty(),
            deviceContext = this.deviceContextItem.toDeviceContext()
        )
    }

    /**
     * Shared by toLoginRequest and toFlowTypeRequest, both of which reach it through a safe call,
     * so only non-null captcha items are converted.
     */
    fun CaptchaParamItem.toCaptchaParam(): CaptchaParam {
        return CaptchaParam(type = this.type, params = this.params)
    }

    /**
     * Carries the token and the use type from the email item into the request.
     */
    fun EmailItem.toEmailRequest(): VerifyEmailRequest {
        return VerifyEmailRequest(
            token = this.token,
            // 1 for registration, 2 for any other use
            useType = if (this.useType == UseType.REGISTER) 1 else 2
        )
    }

    /**
     * bizType is sent as its value property rather than as the domain type itself.
     */
    fun RiskControlItem.toRiskControlRequest(): RiskControlRequest {
        return RiskControlRequest(
            bizType = this.bizType.value,
            countryCode = this.countryCode,
            loginName = this.loginName,
            deviceContext = this.deviceContextItem.toDeviceContext()
        )
    }

    /**
     * Copies the four device fields one for one, with no defaults or checks. It is used by the
     * login, risk control, passkey login, passkey verify and MFA mappers, so any change here
     * affects all five requests.
     */
    fun DeviceContextItem.toDeviceContext(): DeviceContext {
        return DeviceContext(
            p0 = this.p0,
            cHash = this.cHash,
            k0 = this.k0,
            vToken = this.vToken
        )
    }

    /**
     * Maps the authenticator output (raw authenticator data, signature, client data) together with
     * the user UUID, auth token and passkey id.
     */
    fun PasskeyLoginItem.toPasskeyLoginRequest(): PasskeyLoginRequest {
        return PasskeyLoginRequest(
            authToken = this.authToken,
            userUuid = this.userUuid,
            rawAuthenticatorData = this.rawAuthenticatorData,
            signature = this.signature,
            clientData = this.clientData,
            passKeyId = this.passKeyId,
            deviceContext = this.deviceContextItem.toDeviceContext()
        )
    }

    fun PasskeyUpdateItem.toPasskeyUpdateRequest(): PasskeyUpdateRequest {
        // When a passkey is renamed, the request's remark field is filled from remark.
        return PasskeyUpdateRequest(
            passKeyId = this.passKeyId,
            remark = this.remark
        )
    }

    /**
     * The item's authToken is written to the request's field named token; the type and bizType are
     * copied as they are.
     */
    fun PasskeyChallengeItem.toPasskeyChallengeRequest(): GetChallengeRequest {
        return GetChallengeRequest(
            type = this.type,
            token = this.authToken,
            bizType = this.bizType
        )
    }

    /**
     * Carries the attestation object and the auth token alongside the passkey id and client data.
     */
    fun PasskeyCreateItem.toPasskeyCreateRequest(): PasskeyCreateRequest {
        // On create, the request's passKeyId field is filled from passKeyId, and clientData is sent
        // as clientData.
        return PasskeyCreateRequest(
            attestationObject = this.attestationObject,
            clientData = this.clientData,
            passKeyId = this.passKeyId,
            authToken = this.authToken
        )
    }

    /**
     * Both fields are copied as given, so an empty auth token would be sent as empty.
     */
    fun PasskeyDeleteItem.toPasskeyDeleteRequest(): PasskeyDeleteRequest {
        return PasskeyDeleteRequest(
            passKeyId = this.passKeyId,
            authToken = this.authToken
        )
    }

    /**
     * Reads deviceContext from this item, whereas the other mappers read deviceContextItem. Unlike
     * the passkey login request, no auth token is sent; a business parameter is passed along
     * instead.
     */
    fun PasskeyVerifyItem.toPasskeyVerifyRequest(): PasskeyVerifyRequest {
        return PasskeyVerifyRequest(
            userUuid = this.userUuid,
            rawAuthenticatorData = this.rawAuthenticatorData,
            signature = this.signature,
            clientData = this.clientData,
            passKeyId = this.passKeyId,
            deviceContext = this.deviceContext.toDeviceContext(),
            businessParam = this.businessParam
        )
    }

    /**
     * Unlike the login request, the country code is copied directly instead of being derived from
     * a country object.
     */
    fun FlowTypeItem.toFlowTypeRequest(): FlowTypeRequest {
        return FlowTypeRequest(
            loginName = this.loginName,
            countryCode = this.countryCode,
            captchaParam = this.captchaParamItem?.toCaptchaParam()
        )
    }

    /**
     * All three codes are passed as given; nothing here requires that any one of them is set.
     */
    fun MfaRequesItem.toVerifyMfaRequest(): VerifyMFARequest {
        return VerifyMFARequest(
            token = this.token,
            googleCode = this.googleCode,
            emailCode = this.emailCode,
            smsCode = this.smsCode,
            deviceContext = this.deviceContextItem.toDeviceContext()
        )
    }

}
