/*
 * Drives DataCustomerRepository with a fake user-info service that returns a fixed lookup result
 * and always fails the withdrawal-limit lookup with 500 and "down". A lookup carrying data must
 * reach both the customer stream and the result stream, and the result stream emits InProgress
 * first. A reply without data must become an Error with the reply's message. A failed lookup must
 * still complete the refresh but leave the customer stream empty.
 */
package com.velrivex.poloniex.data.customer

import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class DataCustomerRepositoryTest {

    private class FakeUserInfo(val user: Result<Response<Customer>>) : UserInfoService {
        override fun getUserInfo() = Single.just(user)
        override fun getWithdrawalLimitInfo(): Single<Result<Response<WithdrawalLimitInfo>>> =
            Single.just(Result.failure(500, "down"))
    }

    private fun repository(user: Result<Response<Customer>>) =
        DataCustomerRepository(object : CustomerService {}, FakeUserInfo(user))

    @Test
    fun userInfoLookupGivesTheCustomerToBothStreamsAndFailuresBecomeErrors() {
        val customer = Customer("u1", 1, "uuid", null, null, null)
        val found = repository(Result.success(Response<Customer>().apply { data = customer }))
        val customers = found.observeCustomer().test()
        found.observeCustomerResult().test()
            .assertValues(CustomerResult.InProgress, CustomerResult.Success(customer))
        // The customer stream emits a wrapper whose get gives the customer, and single fails
        // unless exactly one value arrived.
        assertEquals(customer, customers.values().single().get())

        repository(Result.success(Response<Customer>().apply { message = "no user" })).observeCustomerResult().test()
            .assertValues(CustomerResult.InProgress, CustomerResult.Error("no user"))
        val failed = repository(Result.failure(401, "signed out"))
        // A failed lookup does not error the refresh: it completes, and the next line shows
        // nothing was published.
        failed.refreshCustomer().test().assertComplete()
        failed.observeCustomer().test().assertNoValues()
        // The withdrawal-limit lookup reports InProgress, then the failure's message as an Error.
        failed.getWithdrawalLimitInfo().test()
            .assertValues(WithdrawalLimitInfoResult.InProgress, WithdrawalLimitInfoResult.Error("down"))
    }
}
