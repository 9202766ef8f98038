/*
 * Wraps each LoginService call in a cold Flow that emits one value per collection: the success
 * payload, or, for a Result.Failure, an object of the same result type built from the failure's
 * status and detail. Collectors therefore get failures as ordinary values. No service call runs
 * until the flow is collected. doLogin also stores the email or phone it was given through
 * saveLoginAccount once the login reaches a success, MFA or passkey result. getCachedAccount reads
 * a string from the same PreferenceStore and parses it as an AccountCache.
 */
package com.velrivex.poloniex.data.login

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.login.EmailCodeResult
import com.velrivex.poloniex.domain.login.FlowTypeResult
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.login.RiskControlResult
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.model.AccountCache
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
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallengeResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyListResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyLoginResult
import com.velrivex.poloniex.domain.model.security.SecurityVerityResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Holds no mutable state of its own; the service and preference store are injected, and each Gson
 * use creates a new instance.
 */
class DataLoginRepository(
    private val loginService: LoginService,
    private val preferenceStore: PreferenceStore
) : LoginRepository {

    /**
     * Each collection calls the service again. onEach runs on every emitted value before the
     * collector receives it, so the account is saved before downstream code sees the result. Error
     * and any other result type skip the caching step.
     */
    override suspend fun doLogin(data: LoginItem): Flow<LoginResult> {
        return flow {
            val result = loginService.doLogin(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(LoginResult.Error(result.status, result.detail))
                }
            }
        }.onEach { loginResult ->
            // Remember the account identifier once the login got past the credentials check
            val cache = when (loginResult) {
                is LoginResult.LoginSuccess, is LoginResult.MfaNeeded, is LoginResult.PasskeyEnable -> {
                    // Email wins over phone. If both email and phone are filled in, only the email
                    // is cached. A phone login with no country stores empty strings for both codes
                    // rather than nulls.
                    when {
                        !data.email.isNullOrEmpty() -> AccountCache(email = data.email)
                        !data.phone.isNullOrEmpty() -> AccountCache(
                            countryCode = data.country?.countryCode ?: "",
                            mobileCode = data.country?.mobileCode ?: "",
                            phoneNumber = data.phone
                        )

                        else -> null
                    }
                }

                else -> null
            }

            // A null cache, for a failed login or missing identifiers, leaves the stored account
            // untouched.
            cache?.let { account -> saveLoginAccount(account) }
        }
    }

    /**
     * Same single-emission mapping as doLogin, but with no side effects.
     */
    override suspend fun flowType(data: FlowTypeItem): Flow<FlowTypeResult> {
        return flow {
            val result = loginService.flowType(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    // The failure is returned as a FlowTypeResult carrying the status and detail,
                    // with null as its second argument.
                    emit(FlowTypeResult(result.status, null, result.detail))
                }
            }
        }
    }

    /**
     * The switch to Dispatchers.IO is needed because blockingGet blocks the calling thread.
     * runCatching turns any read or parse exception, such as malformed JSON, into a null result.
     * Gson also returns null for a null input string, so an empty store yields null too.
     */
    override suspend fun getCachedAccount(): AccountCache? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Waits until the store delivers its value; orNull turns an absent value into null
                // before parsing.
                val json = preferenceStore.getString().blockingGet().orNull
                Gson().fromJson(json, AccountCache::class.java)
            }.getOrNull()
        }
    }

    /**
     * Takes no argument; the failure keeps status and detail, with null as the second argument.
     */
    override suspend fun getPasskeyList(): Flow<PasskeyListResult> {
        return flow {
            val result = loginService.getPasskeyList()

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(PasskeyListResult(result.status, null, result.detail))
                }
            }
        }
    }

    /**
     * Same pattern: risk-control failures become a RiskControlResult rather than an exception.
     */
    override suspend fun getRiskControl(data: RiskControlItem): Flow<RiskControlResult> {
        return flow {
            val result = loginService.getRiskControl(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(RiskControlResult(result.status, null, result.detail))
                }
            }
        }
    }

    /**
     * Success passes the service's VoidEntity through unchanged.
     */
    override suspend fun passkeyCreate(data: PasskeyCreateItem): Flow<VoidEntity> {
        return flow {
            val result = loginService.passkeyCreate(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    // The numeric status is stored as a string code, and a null detail becomes an
                    // empty message, so the message is never null.
                    emit(
                        VoidEntity(
                            code = result.status.toString(),
                            messsge = result.detail ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the same failure mapping as passkeyCreate. For example, a status of 404 with a null
     * detail becomes code "404" and messsge "".
     */
    override suspend fun passkeyDelete(data: PasskeyDeleteItem): Flow<VoidEntity> {
        return flow {
            val result = loginService.passkeyDelete(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(
                        VoidEntity(
                            code = result.status.toString(),
                            messsge = result.detail ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * A failed challenge request yields a PasskeyChallengeResult with null as its second argument,
     * so collectors must inspect the status.
     */
    override suspend fun passkeyGetChallenge(data: PasskeyChallengeItem): Flow<PasskeyChallengeResult> {
        return flow {
            val result = loginService.passkeyGetChallenge(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(
                        PasskeyChallengeResult(
                            result.status,
                            null,
                            result.detail
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike doLogin, a successful passkey login here does not cache any account.
     */
    override suspend fun passkeyLogin(data: PasskeyLoginItem): Flow<PasskeyLoginResult> {
        return flow {
            val result = loginService.passkeyLogin(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(
                        PasskeyLoginResult(
                            result.status,
                            null,
                            result.detail
                        )
                    )
                }
            }
        }
    }

    /**
     * Same VoidEntity failure mapping as passkeyCreate and passkeyDelete.
     */
    override suspend fun passkeyUpdate(data: PasskeyUpdateItem): Flow<VoidEntity> {
        return flow {
            val result = loginService.passkeyUpdate(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(
                        VoidEntity(
                            code = result.status.toString(),
                            messsge = result.detail ?: ""
                        )
                    )
                }
            }
        }
    }

    override suspend fun passkeyVerify(data: PasskeyVerifyItem): Flow<SecurityVerityResponse> {
        return flow {
            val result = loginService.passkeyVerify(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    // The argument order differs from the other result types: detail is second and
                    // null is third.
                    emit(
                        SecurityVerityResponse(
                            result.status,
                            result.detail,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Serializes the account with Gson and logs the JSON at debug level. subscribe() starts the
     * write without waiting for it, so this method returns before the value is stored.
     */
    override suspend fun saveLoginAccount(cache: AccountCache) {
        val json = Gson().toJson(cache)
        Timber.d("Login Account saved: $json")
        preferenceStore.putString("login_account", json).subscribe()
    }

    /**
     * Calls loginService.verifyEmail; the failure keeps status and detail, with null as the second
     * argument.
     */
    override suspend fun sendEmailCode(data: EmailItem): Flow<EmailCodeResult> {
        return flow {
            val result = loginService.verifyEmail(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(
                        EmailCodeResult(
                            result.status,
                            null,
                            result.detail
                        )
                    )
                }
            }
        }
    }

    /**
     * The cookie is passed to the service unchanged. A failure maps to a VoidEntity the same way
     * the passkey calls do.
     */
    override suspend fun sessionValid(cookie: String): Flow<VoidEntity> {
        return flow {
            val result = loginService.sessionValid(cookie)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(
                        VoidEntity(
                            code = result.status.toString(),
                            messsge = result.detail ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps failures to LoginResult.Error like doLogin. It has no onEach step, though, so a
     * successful MFA result does not save the account.
     */
    override suspend fun verifyMFA(data: MfaRequesItem): Flow<LoginResult> {
        return flow {
            val result = loginService.verifyMFA(data)

            when (result) {
                is Result.Success -> {
                    emit(result.value)
                }

                is Result.Failure -> {
                    emit(LoginResult.Error(result.status, result.detail))
                }
            }
        }
    }
}
