/*
 * Implements UserInfoService by passing each call straight to the injected UserInfoApi and
 * subscribing it on the RxJava io scheduler, so the network work leaves the caller's thread.
 * Results, including failures carried inside Result, come back unchanged.
 */
package com.velrivex.poloniex.apix.userinfo

import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import javax.inject.Inject

class XApiUserInfoService @Inject constructor(
    private val api: UserInfoApi
) : UserInfoService {
    override fun getUserInfo(): Single<Result<Response<Customer>>> {
        // Only the subscription thread is set here. Callers choose where to observe the result.
        return api.getUserProfile().subscribeOn(Schedulers.io())
    }

    override fun getWithdrawalLimitInfo(): Single<Result<Response<WithdrawalLimitInfo>>> {
        return api.getWithdrawalLimitInfo().subscribeOn(Schedulers.io())
    }
}
