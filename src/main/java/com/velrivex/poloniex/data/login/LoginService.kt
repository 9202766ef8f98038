package com.velrivex.poloniex.data.login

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

interface LoginService {

    /**
     * Every result is untyped (Any?), so callers must check the runtime type before using it.
     */
    suspend fun doLogin(loginItem: LoginItem): Any?

    suspend fun verifyMFA(mfaRequestItem: MfaRequesItem): Any?

    suspend fun verifyEmail(emailItem: EmailItem): Any?

    suspend fun sessionValid(session: String): Any?

    suspend fun getRiskControl(riskControlItem: RiskControlItem): Any?

    suspend fun flowType(flowTypeItem: FlowTypeItem): Any?

    suspend fun getPasskeyList(): Any?

    suspend fun passkeyGetChallenge(passkeyChallengeItem: PasskeyChallengeItem): Any?

    suspend fun passkeyDelete(passkeyDeleteItem: PasskeyDeleteItem): Any?

    suspend fun passkeyCreate(passkeyCreateItem: PasskeyCreateItem): Any?

    suspend fun passkeyVerify(passkeyVerifyItem: PasskeyVerifyItem): Any?

    suspend fun passkeyUpdate(passkeyUpdateItem: PasskeyUpdateItem): Any?

    suspend fun passkeyLogin(passkeyLoginItem: PasskeyLoginItem): Any?

}
