/*
 * Holds one currency's attributes as an immutable record, with nullable fields for optional text,
 * addresses, currency type and staking data.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.CurrencyType
import com.velrivex.poloniex.domain.model.StakingAprPercentages

/**
 * Being a data class, equality, hashCode and copy cover every constructor field; internal keeps it
 * inside this module, and only stakingAprPercentages has a default, null, so callers may leave it
 * out.
 */
internal data class CurrencyEntity(
    val id: Int,
    val name: String,
    val requiresPaymentId: Boolean,
    val paymentIdName: String?,
    val minConf: Int,
    val disabled: Boolean,
    val frozen: Boolean,
    val isGeofenced: Boolean,
    val depositDisclosureUrl: String?,
    val specialInstructionsDeposit: String?,
    val specialInstructionsWithdrawal: String?,
    val specialInstructionsDepositLabel: String?,
    val delisted: Boolean,
    val currencyType: CurrencyType?,
    val depositAddress: String?,
    val hexColor: String?,
    val parentChain: String?,
    val isChildChain: Boolean,
    val childChains: List<String>,
    val isMultiChain: Boolean,
    val blockchain: String?,
    val tokenContractAddress: String?,
    val tokenContractUrl: String?,
    val depositDisabled: Boolean,
    val withdrawalDisabled: Boolean,
    val stakingAprPercentages: StakingAprPercentages? = null
)
