/*
 * Turns a JSON object keyed by currency code into a list of domain Currency values, copying most
 * fields from each CurrencyEntity and deriving a few flags. The map key becomes the code. An entry
 * can borrow its token contract URL from another entry of the same map, found by its blockchain
 * name. Output order follows the order in which the decoded map yields its entries.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.CurrencyEntity
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.CurrencyType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class CurrencyAdapter {
    @FromJson
    fun fromJson(valueMap: Map<String, CurrencyEntity>): List<Currency> {
        val output = mutableListOf<Currency>()
        // Each entry adds exactly one Currency, so an empty map yields an empty list.
        for ((key, value) in valueMap) {
            // requiresPaymentId is true only when the type is ADDRESS_PAYMENT_ID and a deposit
            // address is present. canDeposit and canWithdraw are false if the currency is
            // disabled, frozen or delisted, or if that direction is disabled. A null
            // tokenContractUrl is taken from the entry whose key equals this entry's blockchain: a
            // token with blockchain "CHAIN" uses the URL of the "CHAIN" entry, or stays null if
            // that entry is missing or has none.
            output.add(Currency(
                id = value.id,
                code = key,
                name = value.name,
                requiresPaymentId = (CurrencyType.ADDRESS_PAYMENT_ID == value.currencyType)
                        && (null != value.depositAddress),
                paymentIdName = value.paymentIdName,
                minConf = value.minConf,
                disabled = value.disabled,
                frozen = value.frozen,
                canDeposit = !value.disabled && !value.frozen && !value.delisted && !value.depositDisabled,
                canWithdraw = !value.disabled && !value.frozen && !value.delisted && !value.withdrawalDisabled,
                isGeofenced = value.isGeofenced,
                depositDisclosureUrl = value.depositDisclosureUrl,
                specialInstructionsDeposit = value.specialInstructionsDeposit,
                specialInstructionsWithdrawal = value.specialInstructionsWithdrawal,
                specialInstructionsDepositLabel = value.specialInstructionsDepositLabel,
                delisted = value.delisted,
                currencyType = value.currencyType,
                depositAddress = value.depositAddress,
                hexColor = value.hexColor,
                parentChain = value.parentChain,
                isChildChain = value.isChildChain,
                childChains = value.childChains,
                isMultiChain = value.isMultiChain,
                blockchain = value.blockchain,
                tokenContractAddress = value.tokenContractAddress,
                tokenContractUrl = value.tokenContractUrl ?: valueMap[value.blockchain]?.tokenContractUrl,
                depositDisabled = value.depositDisabled,
                withdrawalDisabled = value.withdrawalDisabled,
                stakingAprPercentages = value.stakingAprPercentages
            ))
        }
        return output
    }

    @ToJson
    fun toJson(value: Map<String, Currency>): String {
        return "{}"
    }
}
