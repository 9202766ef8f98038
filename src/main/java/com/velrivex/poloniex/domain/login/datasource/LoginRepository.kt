/*
 * Declares the data source behind login: reading and saving a cached account, password and MFA
 * login, email codes, risk control, flow type lookup, passkey login, challenge, verify, create,
 * list, update and delete, and session checks. Every member is a suspend function, so callers must
 * be in a coroutine. All but the two cache members return a Flow, which the caller then collects
 * to receive results. doLogin and verifyMFA both emit LoginResult, so one collector can handle
 * both steps.
 */
package com.velrivex.poloniex.domain.login.datasource

import com.velrivex.poloniex.domain.login.EmailCodeResult
import com.velrivex.poloniex.domain.login.FlowTypeResult
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.login.RiskControlResult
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
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallengeResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyListResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyLoginResult
import com.velrivex.poloniex.domain.model.security.SecurityVerityResponse

import kotlinx.coroutines.flow.Flow

interface LoginRepository {

    /**
     * Returns null when no account is cached, and hands back the value directly rather than
     * through a Flow.
     */
    suspend fun getCachedAccount(): AccountCache?
    suspend fun doLogin(loginRequest: LoginItem): Flow<LoginResult>
    suspend fun verifyMFA(mfaItem: MfaRequesItem): Flow<LoginResult>
    suspend fun passkeyLogin(request: PasskeyLoginItem): Flow<PasskeyLoginResult>
    suspend fun sendEmailCode(emailRequest: EmailItem): Flow<EmailCodeResult>
    suspend fun getRiskControl(request: RiskControlItem): Flow<RiskControlResult>
    suspend fun flowType(request: FlowTypeItem): Flow<FlowTypeResult>
    suspend fun passkeyGetChallenge(request: PasskeyChallengeItem): Flow<PasskeyChallengeResult>
    suspend fun passkeyVerify(request: PasskeyVerifyItem): Flow<SecurityVerityResponse>
    /**
     * VoidEntity carries no data, so only completion or an error tells the caller the outcome.
     */
    suspend fun passkeyCreate(request: PasskeyCreateItem): Flow<VoidEntity>
    suspend fun saveLoginAccount(cache: AccountCache)
    suspend fun getPasskeyList(): Flow<PasskeyListResult>
    suspend fun passkeyUpdate(request: PasskeyUpdateItem): Flow<VoidEntity>
    suspend fun passkeyDelete(request: PasskeyDeleteItem): Flow<VoidEntity>
    /**
     * The session to check is identified by a raw cookie string.
     */
    suspend fun sessionValid(cookie: String): Flow<VoidEntity>
}
