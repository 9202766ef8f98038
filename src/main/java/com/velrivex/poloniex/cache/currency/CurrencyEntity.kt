package com.velrivex.poloniex.cache.currency

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoGenerate is off, so every row must carry its own unique id. Room cannot store List<String>
 * natively, so childChains needs a type converter registered on the database.
 */
@Entity(tableName = "currency")
data class CurrencyEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val code: String,
    val name: String,
    val requiresPaymentId: Boolean,
    val paymentIdName: String? = null,
    val minConf: Int,
    val disabled: Boolean,
    val frozen: Boolean,
    val canDeposit: Boolean,
    val canWithdraw: Boolean,
    val isGeofenced: Boolean,
    val depositDisclosureUrl: String? = null,
    val specialInstructionsDeposit: String? = null,
    val specialInstructionsWithdrawal: String? = null,
    val specialInstructionsDepositLabel: String? = null,
    val delisted: Boolean,
    val currencyType: String? = null,
    val depositAddress: String? = null,
    val hexColor: String? = null,
    val parentChain: String? = null,
    val isChildChain: Boolean,
    val childChains: List<String>? = emptyList(),
    val isMultiChain: Boolean,
    val blockchain: String? = null,
    val tokenContractAddress: String? = null,
    val tokenContractUrl: String? = null,
    val depositDisabled: Boolean,
    val withdrawalDisabled: Boolean,
)
