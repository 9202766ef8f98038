package com.velrivex.poloniex.data.withdrawal.settings.datasource

import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.Single

/**
 * Each call yields one result or an error.
 */
interface WithdrawalAddressService {
    /**
     * Accepts a null type, though the repository passes a non-null Int.
     */
    fun getSecurityItems(type: Int?): Single<*>
    fun withdrawalAddressWhitelist(): Single<*>
    fun withdrawalWhitelistSetting(settingItem: WithdrawalWhitelistSettingItem): Single<*>
}
