package com.velrivex.poloniex.data.userinfo

import io.reactivex.Single

/**
 * Both return wildcard Singles, so callers cast the single emitted value themselves.
 */
interface UserInfoService {

    fun getUserInfo(): Single<*>

    fun getWithdrawalLimitInfo(): Single<*>
}
