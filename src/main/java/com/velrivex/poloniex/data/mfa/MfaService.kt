/*
 * Declares the two suspending code-sending calls that DataMfaRepository awaits.
 */
package com.velrivex.poloniex.data.mfa

import com.velrivex.poloniex.domain.model.MfaEmailItem
import com.velrivex.poloniex.domain.model.MfaSmsItem
import com.velrivex.poloniex.domain.model.Result

interface MfaService {
    /**
     * DataMfaRepository unwraps each returned domain Result with getOrThrow.
     */
    suspend fun sendEmailCode(item: MfaEmailItem): Result<String>
    suspend fun sendSmsCode(item: MfaSmsItem): Result<String>
}
