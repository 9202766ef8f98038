/*
 * Parcelable withdrawal address record that holds the server fields, plus mutable display names
 * and a check flag. Each nullable string has an OrEmpty getter that turns null into an empty
 * string. The numeric universalAddress code maps to an AddressType, and the three is…Address
 * checks compare against that type.
 */
package com.velrivex.poloniex.domain.model.apis.address

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.repository.address.AddressType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawalAddress(
    val id: Int,
    val address: String?,
    val whitelisted: Boolean,
    val currency: String?,
    val universalAddress: Int,
    val network: String?,
    val memo: String?,
    val remark: String?,
    val type: Int,
    val accountType: Int,
    val verificationExemptType: Int,
    val verificationExemptValidDate: Long?,
    val createTime: Long,
    var displayNetWork: String?,
    var displayName: String?,
    var check: Boolean = false
) : Parcelable {

    /** Whether the address book row shows this address's tag; screen state, not sent or parcelled. */
    @IgnoredOnParcel
    var isShowTag: Boolean = false

    val addressOrEmpty: String
        get() = address ?: ""

    /**
     * Only the universal and DeFi values match a case; any other code, including an unknown one,
     * falls back to COIN_ADDRESS.
     */
    val addressType: AddressType get() = when (universalAddress) {
        AddressType.UNIVERSAL_ADDRESS.value -> AddressType.UNIVERSAL_ADDRESS
        AddressType.DEFI_ADDRESS.value -> AddressType.DEFI_ADDRESS
        else -> AddressType.COIN_ADDRESS
    }

    val currencyOrEmpty: String
        get() = currency ?: ""

    val memoOrEmpty: String
        get() = memo ?: ""

    val networkOrEmpty: String
        get() = network ?: ""

    val remarkOrEmpty: String
        get() = remark ?: ""

    /**
     * True for every code that matches neither the universal nor the DeFi value.
     */
    fun isCoinAddress(): Boolean {

        return AddressType.COIN_ADDRESS == addressType
    }

    fun isDefiAddress(): Boolean {

        return AddressType.DEFI_ADDRESS == addressType
    }

    fun isUniversalAddress(): Boolean {

        return AddressType.UNIVERSAL_ADDRESS == addressType
    }
}
