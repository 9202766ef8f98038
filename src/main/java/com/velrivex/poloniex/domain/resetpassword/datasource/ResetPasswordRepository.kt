/*
 * Declares the two reset password calls, a pre-check and a submit, each returning a Flow of Result
 * wrapping the server response.
 */
package com.velrivex.poloniex.domain.resetpassword.datasource

import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordResponse
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow

/**
 * [ResetPasswordRepository] to expose all the interface of reset password
 */
interface ResetPasswordRepository {

    // reset password
    fun preCheckResetPassword(request: PreCheckRequestItem): Flow<Result<PreCheckResponse>>

    /**
     * Takes the kind of item that ResetPasswordManager.buildResetPasswordItem builds.
     */
    fun submitResetPassword(item: ResetPasswordRequestItem): Flow<Result<ResetPasswordResponse>>
}
