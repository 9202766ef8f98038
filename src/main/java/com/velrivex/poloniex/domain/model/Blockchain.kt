/*
 * Holds one currency's settings on one blockchain as an immutable value that can be passed between
 * Android components as a Parcelable; Gson reads the three flag fields through BooleanTypeAdapter
 * rather than its default boolean handling.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a new property is
 * carried through a parcel without extra code.
 */
@Parcelize
data class Blockchain(
    val currencyId: Int,
    val currency: String,
    val blockchainFullName: String,
    val blockchainDisplayName: String?,
    val blockchain: String,
    @JsonAdapter(BooleanTypeAdapter::class)
    val withdrawalEnable: Boolean,
    @JsonAdapter(BooleanTypeAdapter::class)
    val depositEnable: Boolean,
    val decimals: String,
    val minimum: String?,
    val txFee: String,
    val depositDisclosure: String?,
    val depositAddress: String?,
    val currencyType: String,
    val humanType: String?,
    val type: String?,
    val tokenContractAddress: String?,
    val tokenExplorerUrl: String?,
    val confirmations: Int?,
    val staking: BlockchainStaking?,
    val minDeposit: String?,
    val depositConfirmation: Int?,
    val depositConfirmationTime: Long?,
    val sendConfirmation: Int?,
    val sendConfirmationTime: Long?,
    val withdrawableConfirmation: Int?,
    val withdrawableConfirmationTime: Long?,
    @JsonAdapter(BooleanTypeAdapter::class)
    val isMultiChain: Boolean?,
    val currencyFullName: String?
) : Parcelable {

    /**
     * The match is exact and case-sensitive, so a currencyType of "ADDRESS-PAYMENT-ID" returns
     * false.
     */
    fun isMemoCurrencyType(): Boolean =
        CURRENCY_TYPE_MEMO == currencyType

    companion object {
        const val CURRENCY_TYPE_MEMO = "address-payment-id"
        const val OMNI = "OMNI"
    }
}
