package com.velrivex.poloniex.domain.resetpassword.datasource

import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem

/**
 * [ResetPasswordRepository] to expose all the interface of reset password
 */
interface ResetPasswordRepository {

    // reset password
    fun preCheckResetPassword(request: PreCheckRequestItem):Any
    /**
     * Both calls return Any, so callers must cast the result themselves.
     */
    fun submitResetPassword(item: ResetPasswordRequestItem):Any
}
