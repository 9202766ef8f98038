/*
 * Declares suspending password-reset and pre-check calls, each returning its response wrapped in
 * Result.
 */
package com.velrivex.poloniex.data.resetpassword.datasource

import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordResponse
import com.velrivex.poloniex.domain.model.Result

interface ResetPasswordService {
    /**
     * Suspend functions, so callers must run them from a coroutine.
     */
    suspend fun resetPassword(request: ResetPasswordRequestItem): Result<ResetPasswordResponse>
    suspend fun preCheck(request: PreCheckRequestItem): Result<PreCheckResponse>
}
