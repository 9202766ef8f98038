/*
 * Turns the withdrawal address service's one-shot results into PoloResult streams for the domain
 * layer. Each method makes one service call, maps the Success or Failure in a single when, then
 * converts the Single into a Flowable that emits one item. No state is shared, so calls can be
 * made in any order.
 */
package com.velrivex.poloniex.data.withdrawal.settings

import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import io.reactivex.Flowable

/**
 * Adapts service Singles to Flowables; each call first maps its Result onto a PoloResult, where
 * a server code other than 200 becomes a failure with the server's code and message.
 */
class DataWithdrawalAddressRepository(val service: WithdrawalAddressService)
    : WithdrawalAddressRepository {
    override fun queryAddressesByType(type: Int): Flowable<PoloResult<SecurityItems>> {
        // The explicit map type lets both when branches unify as PoloResult<SecurityItems>; a
        // success value is passed on as is, with no response code to inspect.
        return service.getSecurityItems(type).map<PoloResult<SecurityItems>> {
            when (it) {
                is Result.Success -> PoloResult.success(it.value)
                is Result.Failure -> PoloResult.failure(it.status, it.detail)
            }
        }.toFlowable()
    }

    override fun withdrawalAddressWhitelist(): Flowable<PoloResult<Boolean>> {
        // A 200 response with null data becomes success(false); for example, code 200 with null
        // data emits success(false), while code 403 emits failure(403, message).
        return service.withdrawalAddressWhitelist().map<PoloResult<Boolean>> {
            when (it) {
                is Result.Success -> if (it.value.code == 200) PoloResult.success(it.value.data ?: false)
                    else PoloResult.failure(it.value.code, it.value.message)
                is Result.Failure -> PoloResult.failure(it.status, it.detail)
            }
        }.toFlowable()
    }

    override fun withdrawalWhitelistSetting(settingItem: WithdrawalWhitelistSettingItem): Flowable<PoloResult<String>> {
        // A 200 response passes data on without any default.
        return service.withdrawalWhitelistSetting(settingItem).map<PoloResult<String>> {
            when (it) {
                is Result.Success -> if (it.value.code == 200) PoloResult.success(it.value.data)
                    else PoloResult.failure(it.value.code, it.value.message)
                is Result.Failure -> PoloResult.failure(it.status, it.detail)
            }
        }.toFlowable()
    }
}
