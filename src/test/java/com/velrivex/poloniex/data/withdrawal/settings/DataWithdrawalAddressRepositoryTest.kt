/*
 * Checks DataWithdrawalAddressRepository over a service whose whitelist reply is chosen per test.
 * Its security-item lookup always fails with 401 and "signed out", and its whitelist setting
 * always succeeds with "done". Replies with code 200 become PoloResult.Success. Other codes and
 * failed calls become PoloResult.Failure carrying the code and message.
 */
package com.velrivex.poloniex.data.withdrawal.settings

import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddressWhitelistResponse
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class DataWithdrawalAddressRepositoryTest {

    private class Service(val whitelist: Result<WithdrawalAddressWhitelistResponse>) : WithdrawalAddressService {
        override fun getSecurityItems(type: Int?): Single<Result<SecurityItems>> = Single.just(Result.failure(401, "signed out"))
        override fun withdrawalAddressWhitelist() = Single.just(whitelist)
        override fun withdrawalWhitelistSetting(settingItem: WithdrawalWhitelistSettingItem): Single<Result<CommonResponse>> =
            Single.just(Result.success(CommonResponse(200, "ok", "done")))
    }

    /**
     * Casts to PoloResult.Failure, so a success here throws ClassCastException; otherwise it pairs
     * the error code with the error message.
     */
    private fun failure(result: Any?) = (result as PoloResult.Failure).let { it.errorCode to it.errorMessage }

    @Test
    fun whitelistRepliesBecomePoloResultsAndOtherCodesFailWithTheServersCode() {
        val ok = DataWithdrawalAddressRepository(Service(Result.success(WithdrawalAddressWhitelistResponse(200, "ok", null))))
        // A 200 reply with null data gives Success(false), so a missing flag reads as off.
        assertEquals(PoloResult.Success(false), ok.withdrawalAddressWhitelist().blockingFirst())
        assertEquals(PoloResult.Success("done"), ok.withdrawalWhitelistSetting(WithdrawalWhitelistSettingItem(intVal = 1, authToken = "t")).blockingFirst())
        // The service's failed call, 401 with "signed out", comes through queryAddressesByType
        // with its code and text unchanged.
        assertEquals(401 to "signed out", failure(ok.queryAddressesByType(1).blockingFirst()))

        val refused = DataWithdrawalAddressRepository(Service(Result.success(WithdrawalAddressWhitelistResponse(10001, "locked", true))))
        // Code 10001 is not 200, so the reply fails with that code and text even though its data
        // is true.
        assertEquals(10001 to "locked", failure(refused.withdrawalAddressWhitelist().blockingFirst()))
    }
}
