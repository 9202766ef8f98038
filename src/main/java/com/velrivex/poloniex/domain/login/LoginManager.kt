/*
 * Coordinates sign-in for password, MFA and passkey logins. Requests go to LoginRepository. A
 * success from any of these paths is handed to loginSuccess, which copies the stored cookie into
 * the session, may record the account, and checks that the customer profile loads. Every result
 * that loginSuccess emits is also rebroadcast on loginSuccessState together with a source code, so
 * observers elsewhere learn when a login completes. The remaining methods pass straight through to
 * the repository or session service.
 */
package com.velrivex.poloniex.domain.login

import android.app.Application
import android.content.SharedPreferences
import android.provider.Settings
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.extensions.setLastLoginUuid
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.model.AccountCache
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
import com.velrivex.poloniex.domain.model.passkey.PasskeyLoginResult
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.session.datasource.SessionService
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

@Singleton
class LoginManager @Inject constructor(
    private val context: Application,
    internal val loginRepository: LoginRepository,
    val customerManager: CustomerManager,
    private val sessionManager: SessionManager,
    val sharedPreferences: SharedPreferences,
    private val sessionService: SessionService,
) {

    companion object {
        const val LOGIN_WITH_DEFAULT = 0
        const val LOGIN_WITH_SESSION_EXPIRED = 1
        const val LOGIN_WITH_ADD_ACCOUNT = 2
        /**
         * Source codes that are paired with each result on loginSuccessState. A null fromType
         * falls back to 1, which equals FROM_LOGIN_PASSWORD.
         */
        const val FROM_LOGIN_PASSWORD = 1
        const val FROM_LOGIN_PASSSKEY = 2
        const val FROM_LOGIN_THIRD = 3
    }

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber has
     * received the value. If there are no subscribers, the value is dropped, so a collector that
     * starts later never sees earlier logins.
     */
    private val _loginSuccessState : MutableSharedFlow<Pair<LoginResult, Int>> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
    val loginSuccessState: SharedFlow<Pair<LoginResult, Int>> = _loginSuccessState.asSharedFlow()

    suspend fun buildLoginItem(
        country: CountryCode?,
        phone: String?,
        email: String?,
        password: String,
        captchaParamItem: CaptchaParamItem?,
        authToken: String,
        deviceContextItem: DeviceContextItem,
    ) = withContext(Dispatchers.Default) {
        // Reads ANDROID_ID on the Default dispatcher and places it in the LoginItem's device-id
        // position, next to the caller's device context.
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        LoginItem(
            country,
            phone,
            email,
            password,
            null,
            captchaParamItem,
            authToken,
            id,
            deviceContextItem
        )
    }

    suspend fun flowType(item: FlowTypeItem) =
        loginRepository.flowType(item)

    suspend fun getCachedAccount() = loginRepository.getCachedAccount()
    suspend fun getPasskeyList() = loginRepository.getPasskeyList()
    suspend fun logIn(
        loginItem: LoginItem
    ): Flow<LoginResult> =
        loginRepository.doLogin(loginItem).flatMapLatest { result ->
            when (result) {
                is LoginResult.LoginSuccess -> {
                    // A password success is forwarded as PasskeyEnable carrying the mask name, not
                    // as the LoginSuccess itself. As a result, the uuid and account-insert branch
                    // in loginSuccess does not run on this path. flatMapLatest cancels a running
                    // success flow if the repository emits again.
                    loginSuccess(LoginResult.PasskeyEnable(result.userInfo?.defaultMaskName), FROM_LOGIN_PASSWORD)
                }
                else -> flow {
                    emit(result)
                }
            }
        }

    /**
     * 共用结果成功的处理
     */
    suspend fun loginSuccess(result: LoginResult, fromType: Int?) = flow {
        // If a cookie is stored, it replaces the session token before the customer lookup.
        // Otherwise the existing session is left untouched.
        sessionManager.poloPreferences.getString()?.let { cookie ->
            sessionManager.setSession(sessionManager.getSession().copy(token = cookie))
        }

        when (result) {
            is LoginResult.LoginSuccess -> {
                // save uuid to SP
                sharedPreferences.setLastLoginUuid(result.userInfo?.uuid)
                // Only LoginSuccess results save the uuid and insert the account. Within this
                // class, only passkeyLogin's non-PasskeyEnable branch passes one in.
                result.userInfo?.let { userInfo ->
                    customerManager.accountManager.insert(userInfo)
                }
            }
            else -> {

            }
        }

        // Takes only the first value of the customer stream. CustomerResult.Error, or any thrown
        // exception, becomes LoginResult.Error with code 20001. Success and any other variant keep
        // the incoming result unchanged.
        val loginResult = try {
            //get customer
            when (val customerResult =
                customerManager.customerRepository.observeCustomer().asFlow().first()) {
                is CustomerResult.Success -> result

                is CustomerResult.Error ->
                    LoginResult.Error(
                        20001,
                        customerResult.message
                    )
                else -> result
            }
        } catch (e: Exception) {
            LoginResult.Error(20001, e.message)
        }

        // onEach sees every emitted value, including the 20001 errors. Collecting this flow
        // therefore also publishes to loginSuccessState, suspending until its subscribers receive
        // the value.
        emit(loginResult)
    }.onEach { result ->
        _loginSuccessState.emit( Pair(result, fromType ?: 1)
        )
    }

    suspend fun mfa(mfaRequesItem: MfaRequesItem): Flow<LoginResult> =
        loginRepository.verifyMFA(mfaRequesItem).flatMapLatest { result ->
            when (result) {
                is LoginResult.LoginSuccess -> {
                    // Same conversion to PasskeyEnable as logIn. The source code comes from the
                    // request's from field, which may be null and then becomes 1.
                    loginSuccess(LoginResult.PasskeyEnable(result.userInfo?.defaultMaskName),
                        mfaRequesItem.from
                    )
                }
                else -> flow {
                    emit(result)
                }
            }
        }

    suspend fun passkeyCreate(item: PasskeyCreateItem) =
        loginRepository.passkeyCreate(item)

    suspend fun passkeyDelete(item: PasskeyDeleteItem) =
        loginRepository.passkeyDelete(item)

    suspend fun passkeyGetChallenge(item: PasskeyChallengeItem) =
        loginRepository.passkeyGetChallenge(item)

    suspend fun passkeyLogin(
        item: PasskeyLoginItem,
        userInfo: String,
        countryCode: String? = null,
        mobileCode: String? = null
    ): Flow<LoginResult> {
        return loginRepository.passkeyLogin(item)
            .flatMapLatest { result: PasskeyLoginResult ->
                when (result.isSuccess()) {
                    false -> {
                        // A failed passkey response is turned into LoginResult.Error, with the
                        // response message passed as both of the last two arguments. Nothing is
                        // saved and nothing is broadcast.
                        flow { emit(LoginResult.Error(result.code, result.message, result.message))}
                    }
                    true -> {
                        // A null or empty countryCode means userInfo is treated as an email.
                        // Otherwise userInfo is stored as a phone number, and a null mobileCode is
                        // stored as "".
                        val accountCache = if (countryCode.isNullOrEmpty()) {
                            AccountCache(email = userInfo)
                        } else {
                            AccountCache(countryCode = countryCode, mobileCode = mobileCode ?: "", phoneNumber = userInfo)
                        }
                        // The account is cached before the success routine runs, so it stays saved
                        // even if the customer lookup later yields a 20001 error.
                        loginRepository.saveLoginAccount(accountCache)
                        // Only an explicit deviceBindPasskey of false, with data present, leads to
                        // PasskeyEnable. Null data, or a flag of true or null, goes to the
                        // LoginSuccess branch instead.
                        if (result.data != null && result.data.deviceBindPasskey == false) {
                            loginSuccess(LoginResult.PasskeyEnable(result.data.userInfo?.defaultMaskName), FROM_LOGIN_PASSSKEY)
                        } else {
                            // Builds LoginSuccess with ucToken, using "" when the token or data is
                            // missing, the flag true, and userInfo. loginSuccess then saves this
                            // uuid and inserts the account.
                            var loginSuccess = LoginResult.LoginSuccess(
                                result.data?.ucToken.ifEmptyDefault(""),
                                true,
                                result.data?.userInfo
                            )
                            loginSuccess(loginSuccess, FROM_LOGIN_PASSSKEY)
                        }
                    }
                }
            }
    }

    suspend fun passkeyUpdate(item: PasskeyUpdateItem) =
        loginRepository.passkeyUpdate(item)

    suspend fun passkeyVerify(item: PasskeyVerifyItem) =
        loginRepository.passkeyVerify(item)

    suspend fun sendEmailCode(emailRequest: EmailItem) =
        loginRepository.sendEmailCode(emailRequest)

    /**
     * Passes the cookie to the session service unchanged and exposes the loaded result as a Flow
     * by way of a Flowable.
     */
    suspend fun sessionValid(cookie: String) =
        sessionService.loadSession(cookie).toFlowable().asFlow()
}
