/*
 * Combines balances and deposit addresses from one response into a map keyed by coin, plus the
 * withdrawal limit. Coins with a balance go in first, with their address or a null address if none
 * is listed. Coins that have only an address are added afterwards.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.DepositAddressEntity
import com.velrivex.poloniex.domain.model.Balance
import com.velrivex.poloniex.domain.model.DepositAddress
import com.velrivex.poloniex.domain.model.DepositAddressResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class DepositAddressAdapter {

    @FromJson
    fun fromJson(json: DepositAddressEntity): DepositAddressResponse {
        val depositAddressMap = mutableMapOf<String, DepositAddress>()

        val balances = json.balances
        // For each coin with an available amount, the on-order amount and BTC value come from
        // parallel maps keyed by the same coin, each defaulting to zero when absent. A coin with
        // available 5 and no onOrders entry gets onOrders 0.
        for ((coin, amount) in balances.balances) {
            val coinAddress = json.depositAddresses?.get(coin)
            depositAddressMap[coin] = DepositAddress(
                address = coinAddress,
                balance = Balance(
                    currency = coin,
                    available = amount,
                    onOrders = (balances.onOrders[coin] as BigDecimal?) ?: BigDecimal.ZERO,
                    btcValue = (balances.btcValues[coin] as BigDecimal?) ?: BigDecimal.ZERO
                )
            )
        }

        // Addresses without a balance entry get an empty balance
        json.depositAddresses?.forEach { entry->
            if (!depositAddressMap.containsKey(entry.key)) {
                depositAddressMap[entry.key] = DepositAddress(
                    address = entry.value,
                    balance = Balance.emptyBalance(entry.key)
                )
            }
        }

        return DepositAddressResponse(
            addresses = depositAddressMap,
            withdrawalLimit = json.limits.limit
        )
    }

    @ToJson
    fun toJson(depositAddressResponse: DepositAddressResponse): String {
        return "{}"
    }
}
