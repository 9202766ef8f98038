/*
 * Holds one currency as Gson parses it and lets Android components pass it around as a Parcelable,
 * reading delisted, tradeEnable and isGeofenced through BooleanTypeAdapter. Its derived flags
 * combine the geofence flag with each entry in blockchains, so deposit and withdraw are false when
 * geofenced or when no blockchain allows them.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewCurrency(
    val currency: String,
    val currencyId: Int,
    @JsonAdapter(BooleanTypeAdapter::class)
    val delisted: Boolean,
    val hexColor: String,
    @JsonAdapter(BooleanTypeAdapter::class)
    val tradeEnable: Boolean,
    @JsonAdapter(BooleanTypeAdapter::class)
    val isGeofenced: Boolean,
    val fullName: String,
    val depositDisclosureUrl: String?,
    val specialInstructionsDeposit: String?,
    val specialInstructionsWithdraw: String?,
    val specialInstructionsDepositLabel: String?,
    val blockchains: List<Blockchain>,
    val delistDate: String? = null,
    val externalTransferEnabled: Boolean,
    var iconUrl: String?
) : Parcelable {
    /**
     * True only when not geofenced and at least one blockchain has depositEnable, so an empty list
     * gives false.
     */
    val canDeposit: Boolean
        get() {
            return if (isGeofenced || blockchains.isNullOrEmpty()) {
                false
            } else {
                blockchains.firstOrNull { blockchain -> blockchain.depositEnable } != null
            }
        }

    /**
     * Geofencing wins, so a geofenced currency with withdrawal-enabled chains still reports false.
     */
    val canWithdraw: Boolean
        get() {
            return if (isGeofenced) {
                false
            } else {
                canWithdrawFromBlockchains
            }
        }

    /**
     * Ignores geofencing and is true if any blockchain has withdrawalEnable.
     */
    val canWithdrawFromBlockchains: Boolean
        get() {
            return if (blockchains.isNullOrEmpty()) {
                false
            } else {
                blockchains.firstOrNull { blockchain -> blockchain.withdrawalEnable } != null
            }
        }

    /**
     * Returns the staking of the first blockchain whose staking has an aprPercentage, skipping
     * staking without a rate, or null if there is none.
     */
    val staking: BlockchainStaking?
        get() {
            return blockchains.firstOrNull {
                it.staking != null && it.staking?.aprPercentage != null
            }?.staking
        }

    companion object {
        const val BTC = "BTC"
        const val ETH = "ETH"
        const val USDT = "USDT"
        const val USD = "USD"
        const val TRX = "TRX"
        const val BNB = "BNB"
        const val BSC = "BSC"
        const val OMNI = "OMNI"
    }
}
