/*
 * Converts between a flat wire entity, which holds one currency and three amounts, and the domain
 * WithdrawalLimitInfo, which holds three Money values.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.WithdrawalLimitInfoEntity
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class WithdrawalLimitInfoAdapter {
    @ToJson
    fun toJson(withdrawalLimitInfo: WithdrawalLimitInfo): WithdrawalLimitInfoEntity {
        // The currency is taken from limit alone; the currencies of used and remaining are not
        // written, so any difference between them is lost.
        return WithdrawalLimitInfoEntity(
                currency = withdrawalLimitInfo.limit.currency,
                limit = withdrawalLimitInfo.limit.amount,
                used = withdrawalLimitInfo.used.amount,
                remaining = withdrawalLimitInfo.remaining.amount
        )
    }

    @FromJson
    fun fromJson(json: WithdrawalLimitInfoEntity): WithdrawalLimitInfo {
        // The entity's single currency is applied to all three Money values.
        return WithdrawalLimitInfo(
                limit = Money(json.limit, json.currency),
                used = Money(json.used, json.currency),
                remaining = Money(json.remaining, json.currency)
        )
    }
}
