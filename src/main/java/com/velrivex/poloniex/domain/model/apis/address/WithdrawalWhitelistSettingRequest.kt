/*
 * Carries a change to the withdrawal address whitelist setting as a Moshi JSON request body.
 * fromItem builds it by copying the repository item's setting name, integer value and auth token
 * unchanged.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import com.squareup.moshi.Json

data class WithdrawalWhitelistSettingRequest(
    @field:Json(name = "setting") val settings: String = "withdrawalAddressWhitelist",
    @field:Json(name = "intVal") val intVal: Int,
    @field:Json(name = "authToken") val authToken: String,
) {
    companion object {
        fun fromItem(item: WithdrawalWhitelistSettingItem): WithdrawalWhitelistSettingRequest {
            return WithdrawalWhitelistSettingRequest(
                settings = item.settings,
                intVal = item.intVal,
                authToken = item.authToken
            )
        }
    }
}
