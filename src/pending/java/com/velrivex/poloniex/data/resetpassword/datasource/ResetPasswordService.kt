package com.velrivex.poloniex.data.resetpassword.datasource

import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem

/**
 * Suspend calls; callers unwrap each Result to tell success from failure.
 */
interface ResetPasswordService {
    suspend fun resetPassword(request: ResetPasswordRequestItem): Result<ResetPasswordResult>
    suspend fun preCheck(request: PreCheckRequestItem): Result<PreCheckResult>
}
