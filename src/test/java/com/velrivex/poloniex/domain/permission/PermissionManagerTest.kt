/*
 * Checks PermissionManager's trade-redemption switch against a real DataPermissionRepository and
 * DataCustomerRepository. The customer is loaded up front with the flag at "0" from a service that
 * always succeeds. The permission service records each request and replies with the chosen code
 * and the message "refused". A granted switch must send TRADE_REDEMPTION_FINANCIAL with value 1
 * and set the customer's flag to "1"; a refused one must report the message and leave the flag at
 * "0".
 */
package com.velrivex.poloniex.domain.permission

import com.velrivex.poloniex.data.customer.DataCustomerRepository
import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.permission.DataPermissionRepository
import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class PermissionManagerTest {

    /**
     * Every request list the permission service receives, in call order, shared by both managers
     * built in the test; assertions read the last one.
     */
    private val sent = mutableListOf<List<PermissionRequestBean>>()

    private fun manager(code: String): Pair<PermissionManager, DataCustomerRepository> {
        val customer = Customer("u1", 1, "uuid", null,
            Customer.BusinessesStatus(null, null, null, "0", null, false), null)
        val customers = DataCustomerRepository(object : CustomerService {}, object : UserInfoService {
            override fun getUserInfo() = Single.just(Result.success(Response<Customer>().apply { data = customer }))
            override fun getWithdrawalLimitInfo(): Single<Result<Response<WithdrawalLimitInfo>>> =
                Single.just(Result.failure(500, "down"))
        })
        // Loads the customer before the manager exists, so the customer stream already has a value
        // for the switch to update and for useEarnFunds to read.
        customers.refreshCustomer().blockingAwait()
        val permissions = DataPermissionRepository(object : PermissionService {
            override fun editPermission(request: List<PermissionRequestBean>): Single<Result<Response<VoidEntity>>> {
                sent.add(request)
                return Single.just(Result.success(Response<VoidEntity>().apply { this.code = code; message = "refused" }))
            }
        })
        // The customer repository is returned alongside, so the test can read the flag after the
        // switch.
        return PermissionManager(permissions, customers) to customers
    }

    private fun DataCustomerRepository.useEarnFunds() =
        observeCustomer().blockingFirst().get().businessesStatus?.enableSpotTradeUseFinical

    @Test
    fun grantedSwitchIsSentAndKeptOnTheCustomerRefusedOneIsNot() {
        val (granted, grantedCustomer) = manager("200")
        granted.checkTradeRedemptionPermission(true).test().assertValues(PermissionResult.Success)
        assertEquals(listOf(PermissionRequestBean("TRADE_REDEMPTION_FINANCIAL", 1)), sent.last())
        assertEquals("1", grantedCustomer.useEarnFunds())

        val (refused, refusedCustomer) = manager("403")
        refused.checkTradeRedemptionPermission(true).test().assertValues(PermissionResult.Error("refused"))
        // With code 403 the request is still sent, but the flag stays at the "0" it was loaded
        // with.
        assertEquals("0", refusedCustomer.useEarnFunds())
    }
}
