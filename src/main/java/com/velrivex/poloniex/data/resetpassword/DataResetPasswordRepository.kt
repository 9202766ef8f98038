/*
 * Exposes the reset-password service as cold Flows, one for submitting a reset and one for its
 * pre-check. Each method wraps a single service call in a flow builder, so the call runs only when
 * a collector starts, runs again on each new collection, and the Flow emits that one Result before
 * completing.
 */
package com.velrivex.poloniex.data.resetpassword

import com.velrivex.poloniex.data.resetpassword.datasource.ResetPasswordService
import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.resetpassword.datasource.ResetPasswordRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DataResetPasswordRepository(
    private val service: ResetPasswordService
) : ResetPasswordRepository {

    override fun submitResetPassword(requestItem: ResetPasswordRequestItem): Flow<Result<ResetPasswordResponse>> {
        return flow {
            // The service call is not wrapped in a try, so a thrown exception reaches the
            // collector rather than becoming a Result.
            emit(service.resetPassword(requestItem))
        }
    }

    override fun preCheckResetPassword(requestItem: PreCheckRequestItem): Flow<Result<PreCheckResponse>> {
        return flow {
            emit(service.preCheck(requestItem))
        }
    }
}
