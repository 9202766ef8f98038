package com.velrivex.poloniex.domain.withdrawal.settings.datasource

import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import io.reactivex.Flowable

/**
 * The security items and the whitelist flag come typed; the setting stream is an untyped
 * Flowable<*> whose items callers cast to the type they expect.
 */
interface WithdrawalAddressRepository {
    fun queryAddressesByType(type: Int): Flowable<PoloResult<SecurityItems>>
    fun withdrawalAddressWhitelist(): Flowable<PoloResult<Boolean>>
    fun withdrawalWhitelistSetting(item: WithdrawalWhitelistSettingItem): Flowable<*>
}
