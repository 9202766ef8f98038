/*
 * Models an exchange currency with its deposit and withdrawal flags, chain relations and display
 * data, and passes it between Android components as a Parcelable. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Any new field must go in the same position in both. The deposit and withdrawal
 * checks take the full currency list so that a multi-chain parent can look up its child chain
 * entries by code. Companion maps convert chain codes to and from display labels, and
 * sortByBlockchain supplies a sort key.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Currency(
    val id: Int,
    val code: String,
    val name: String,
    val requiresPaymentId: Boolean,
    val paymentIdName: String?,
    val minConf: Int,
    val disabled: Boolean,
    val frozen: Boolean,
    val canDeposit: Boolean = true,
    val canWithdraw: Boolean = true,
    val isGeofenced: Boolean = false,
    val depositDisclosureUrl: String?,
    val specialInstructionsDeposit: String?,
    val specialInstructionsWithdrawal: String?,
    val specialInstructionsDepositLabel: String?,
    val delisted: Boolean = false,
    val currencyType: CurrencyType?,
    val depositAddress: String?,
    val hexColor: String?,
    val parentChain: String?,
    val isChildChain: Boolean,
    val childChains: List<String>?,
    val isMultiChain: Boolean,
    val blockchain: String?,
    val tokenContractAddress: String? = null,
    val tokenContractUrl: String? = null,
    val depositDisabled: Boolean = false,
    val withdrawalDisabled: Boolean = false,
    val stakingAprPercentages: StakingAprPercentages? = null
) : Parcelable {

    // stakingAprPercentages is not parcelled and falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()?.let { type ->
            if (CurrencyType.values().any { it.key == type }) CurrencyType.valueOf(type) else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList()?.toList(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Computed once at construction from two immutable flags. It is true when either flag is set.
     */
    val isFrozen = disabled || frozen

    // A multi-chain coin can be deposited if any of its child chains allows it
    fun canDepositCoin(currencies: List<Currency>): Boolean {
        // A single-chain currency depends only on its own canDeposit and geofence flags. The
        // frozen flag is not consulted on this path.
        if (!isMultiChain) {
            return canDeposit && !isGeofenced
        }
        // A frozen multi-chain parent is blocked before its own flags or any child flags are
        // checked.
        if (frozen) return false
        return if (canDeposit && !isGeofenced) {
            true
        } else {
            // A child code with no matching entry in currencies counts as unavailable, and a null
            // childChains gives false. For example, with childChains [X, Y] and the parent unable
            // to deposit, an entry for Y with canDeposit true and not geofenced makes the result
            // true.
            childChains?.find { childCode ->
                currencies.any {
                    it.code == childCode && it.canDeposit && !it.isGeofenced
                }
            } != null
        }
    }

    // A multi-chain coin can be withdrawn if any of its child chains allows it
    fun canWithdrawCoin(currencies: List<Currency>): Boolean {
        if (!isMultiChain) {
            return canWithdraw && !isGeofenced
        }
        // This follows the same order as the deposit check: a frozen parent fails first, then the
        // parent's own flags are checked, then the child chains.
        if (frozen) return false
        return if (canWithdraw && !isGeofenced) {
            true
        } else {
            // This uses the withdrawal flags of the child entries. A null childChains or an
            // unmatched child code gives false.
            childChains?.find { childCode ->
                currencies.any {
                    it.code == childCode && it.canWithdraw && !it.isGeofenced
                }
            } != null
        }
    }

    val displayBlockchain: String
        get() {
            // Falls back to the currency code when blockchain is null, then swaps in a display
            // label if one is mapped. For example, blockchain TRX shows TRC20, while AVAX has no
            // mapping and stays AVAX.
            val displayBlockchain = blockchain ?: code
            return blockChainDisplayMap[displayBlockchain] ?: displayBlockchain
        }

    /**
     * A null, empty or whitespace-only instruction counts as having no requirements.
     */
    val hasDepositRequirements: Boolean
        get() = !specialInstructionsDeposit.isNullOrBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must mirror the Parcel constructor exactly. Each boolean is written as one
        // byte, 1 or 0, and read back as true when non-zero.
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeByte(if (requiresPaymentId) 1 else 0)
        parcel.writeString(paymentIdName)
        parcel.writeInt(minConf)
        parcel.writeByte(if (disabled) 1 else 0)
        parcel.writeByte(if (frozen) 1 else 0)
        parcel.writeByte(if (canDeposit) 1 else 0)
        parcel.writeByte(if (canWithdraw) 1 else 0)
        parcel.writeByte(if (isGeofenced) 1 else 0)
        parcel.writeString(depositDisclosureUrl)
        parcel.writeString(specialInstructionsDeposit)
        parcel.writeString(specialInstructionsWithdrawal)
        parcel.writeString(specialInstructionsDepositLabel)
        parcel.writeByte(if (delisted) 1 else 0)
        // The enum is stored by name. A null type writes a null string, which the constructor
        // turns back into null.
        parcel.writeString(currencyType?.name)
        parcel.writeString(depositAddress)
        parcel.writeString(hexColor)
        parcel.writeString(parentChain)
        parcel.writeByte(if (isChildChain) 1 else 0)
        parcel.writeStringList(childChains)
        parcel.writeByte(if (isMultiChain) 1 else 0)
        parcel.writeString(blockchain)
        parcel.writeString(tokenContractAddress)
        parcel.writeString(tokenContractUrl)
        parcel.writeByte(if (depositDisabled) 1 else 0)
        parcel.writeByte(if (withdrawalDisabled) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    companion object {
        const val USDT = "USDT"
        const val TRX = "TRX"
        const val ETH = "ETH"
        const val BTC = "BTC"
        const val OMNI = "OMNI"
        const val USD = "USD"
        const val AVAX = "AVAX"
        const val POLYGON = "MATICPOLY"
        const val BNB = "BNB"
        const val BSC = "BSC"

        const val DISPLAY_TRX = "TRC20"
        const val DISPLAY_ETH = "ERC20"
        const val DISPLAY_BNB = "BEP2"
        const val DISPLAY_BSC = "BEP20(BSC)"

        /**
         * Maps four chain codes to their display labels and is the exact inverse of
         * displayToBlockChainMap. Both must be edited together.
         */
        val blockChainDisplayMap = mapOf(
            ETH to DISPLAY_ETH, TRX to DISPLAY_TRX, BNB to DISPLAY_BNB, BSC to DISPLAY_BSC
        )

        val displayToBlockChainMap = mapOf(
            DISPLAY_ETH to ETH, DISPLAY_TRX to TRX, DISPLAY_BNB to BNB, DISPLAY_BSC to BSC
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                return Currency(parcel)
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A label without a mapping is returned unchanged, so a raw chain code passes through as
         * it is.
         */
        fun getBlockChain(displayBlockChain: String) =
            displayToBlockChainMap[displayBlockChain] ?: displayBlockChain

        fun getDisplayBlockChain(blockChain: String) =
            blockChainDisplayMap[blockChain] ?: blockChain

        fun sortByBlockchain(currency: Currency): Int {
            // A currency missing either deposit or withdrawal gets the largest key, which puts it
            // after every other currency in an ascending sort.
            if (!(currency.canDeposit && currency.canWithdraw)) {
                return kotlin.Int.MAX_VALUE
            }
            // In ascending order this gives TRX (-1), then unlisted or null chains (0), then BNB
            // (1), BSC (2) and ETH (3).
            return when (currency.blockchain) {
                TRX -> -1
                BNB -> 1
                BSC -> 2
                ETH -> 3
                else -> 0
            }
        }
    }
}
