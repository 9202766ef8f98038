/*
 * Declares the remote calls behind withdrawal address settings; each returns a Single yielding one
 * Result, which the repository maps onto a PoloResult.
 */
package com.velrivex.poloniex.data.withdrawal.settings.datasource

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddressWhitelistResponse
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.Single

interface WithdrawalAddressService {
    /**
     * The type parameter accepts null, though the repository always passes an Int.
     */
    fun getSecurityItems(type: Int?): Single<Result<SecurityItems>>
    fun withdrawalAddressWhitelist(): Single<Result<WithdrawalAddressWhitelistResponse>>
    fun withdrawalWhitelistSetting(settingItem: WithdrawalWhitelistSettingItem): Single<Result<CommonResponse>>
}
