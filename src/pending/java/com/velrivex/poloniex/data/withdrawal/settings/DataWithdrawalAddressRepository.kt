package com.velrivex.poloniex.data.withdrawal.settings

import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository
import app.functions.DelegatingFunction
import io.reactivex.Flowable
import app.transform.ResultMapper

/**
 * Adapts service Singles to Flowables; each call first maps its result through its own
 * DelegatingFunction and ResultMapper pair.
 */
class DataWithdrawalAddressRepository(val service: WithdrawalAddressService)
    : WithdrawalAddressRepository {
    override fun queryAddressesByType(type: Int): Flowable<*> {
        // The Flowable emits at most one item, or the error, then completes.
        return service.getSecurityItems(type).map(DelegatingFunction(3, ResultMapper(7))).toFlowable()
    }

    override fun withdrawalAddressWhitelist(): Flowable<*> {
        return service.withdrawalAddressWhitelist().map(DelegatingFunction(2, ResultMapper(6))).toFlowable()
    }

    override fun withdrawalWhitelistSetting(settingItem: WithdrawalWhitelistSettingItem): Flowable<*> {
        return service.withdrawalWhitelistSetting(settingItem).map(DelegatingFunction(4, ResultMapper(8))).toFlowable()
    }
}
