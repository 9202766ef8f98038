package com.velrivex.poloniex.data.userinfo

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import io.reactivex.Single

/**
 * Both Singles emit one Result wrapping the server's response envelope.
 */
interface UserInfoService {

    fun getUserInfo(): Single<Result<Response<Customer>>>

    fun getWithdrawalLimitInfo(): Single<Result<Response<WithdrawalLimitInfo>>>
}
