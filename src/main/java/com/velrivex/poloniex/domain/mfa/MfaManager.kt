package com.velrivex.poloniex.domain.mfa

import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MfaManager @Inject constructor(
    val repository: MfaRepository,
) {

    /**
     * Sends the e-mail code to the address the caller gives; phone, country and token stay null.
     * The flow gives the outcome once.
     */
    suspend fun sendCode(type: BizType, code: String?): Flow<Result<String>> = flow {
        emit(
            runCatching { repository.sendVerifyCode(type, email = code) }
                .fold({ Result.success("") }, { Result.failure(it.message) })
        )
    }
}
