/*
 * Declares the login, session, risk-control and passkey calls as suspend functions, so callers
 * must run them inside a coroutine or another suspend function. Each returns the domain model
 * Result imported here, not Kotlin's own Result, wrapping a typed payload. doLogin and verifyMFA
 * both yield LoginResult, so a caller receives the same result type after either step.
 */
package com.velrivex.poloniex.data.login

import com.velrivex.poloniex.domain.login.EmailCodeResult
import com.velrivex.poloniex.domain.login.FlowTypeResult
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.login.RiskControlResult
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

interface LoginService {

    suspend fun doLogin(loginItem: LoginItem): Result<LoginResult>

    suspend fun verifyMFA(mfaRequestItem: MfaRequesItem): Result<LoginResult>

    suspend fun verifyEmail(emailItem: EmailItem): Result<EmailCodeResult>

    /**
     * Takes the session as a bare string and returns VoidEntity, so it carries no payload beyond
     * the Result wrapper itself.
     */
    suspend fun sessionValid(session: String): Result<VoidEntity>

    suspend fun getRiskControl(riskControlItem: RiskControlItem): Result<RiskControlResult>

    suspend fun flowType(flowTypeItem: FlowTypeItem): Result<FlowTypeResult>

    suspend fun getPasskeyList(): Result<PasskeyListResult>

    suspend fun passkeyGetChallenge(passkeyChallengeItem: PasskeyChallengeItem): Result<PasskeyChallengeResult>

    /**
     * Delete, create and update return VoidEntity, while verify returns a SecurityVerityResponse
     * and login returns a PasskeyLoginResult.
     */
    suspend fun passkeyDelete(passkeyDeleteItem: PasskeyDeleteItem): Result<VoidEntity>

    suspend fun passkeyCreate(passkeyCreateItem: PasskeyCreateItem): Result<VoidEntity>

    suspend fun passkeyVerify(passkeyVerifyItem: PasskeyVerifyItem): Result<SecurityVerityResponse>

    suspend fun passkeyUpdate(passkeyUpdateItem: PasskeyUpdateItem): Result<VoidEntity>

    suspend fun passkeyLogin(passkeyLoginItem: PasskeyLoginItem): Result<PasskeyLoginResult>

}
