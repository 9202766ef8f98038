package com.velrivex.poloniex.domain.withdrawal.settings.datasource

import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.Flowable

/**
 * Every stream is an untyped Flowable<*>; callers cast items to the type they expect.
 */
interface WithdrawalAddressRepository {
    fun queryAddressesByType(type: Int): Flowable<*>
    fun withdrawalAddressWhitelist(): Flowable<*>
    fun withdrawalWhitelistSetting(item: WithdrawalWhitelistSettingItem): Flowable<*>
}
