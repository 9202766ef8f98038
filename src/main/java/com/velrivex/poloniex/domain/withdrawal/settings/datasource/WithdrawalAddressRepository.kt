/*
 * Declares the data-source contract for withdrawal-address lookups, reading a Boolean whitelist
 * state and saving a whitelist setting, each as an RxJava Flowable wrapped in PoloResult.
 */
package com.velrivex.poloniex.domain.withdrawal.settings.datasource

import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import io.reactivex.Flowable

/**
 * Each stream emits the PoloResult of one request.
 */
interface WithdrawalAddressRepository {
    /**
     * type is the raw Int that WithdrawalAddressManager passes as BizType.value.
     */
    fun queryAddressesByType(type: Int): Flowable<PoloResult<SecurityItems>>
    fun withdrawalAddressWhitelist(): Flowable<PoloResult<Boolean>>
    fun withdrawalWhitelistSetting(item: WithdrawalWhitelistSettingItem): Flowable<PoloResult<String>>
}
