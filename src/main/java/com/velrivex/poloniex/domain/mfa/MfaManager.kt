package com.velrivex.poloniex.domain.mfa

import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository
import com.velrivex.poloniex.domain.model.BizType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MfaManager @Inject constructor(
    val repository: MfaRepository,
) {

    /**
     * Only the code is forwarded; email, phone, country and token stay null.
     */
    suspend fun sendCode(type: BizType, code: String) =
        repository.sendVerifyCode(type, code = code)
}
