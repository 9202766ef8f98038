/*
 * Holds one saved withdrawal address: its currency names, address, whitelist flag, network,
 * optional memo, remark and ticker icon, plus type, account and verification-exempt fields and a
 * creation time.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.repository.address.AddressType

/**
 * As a data class, equality, hashCode and copy use all fifteen constructor fields, createTime
 * included.
 */
data class AddressData(
    val id: Int,
    val currencyName: String,
    val displayName: String,
    val address: String,
    val whitelisted: Boolean,
    val universalAddress: AddressType,
    val network: String,
    val memo: String?,
    val remark: String,
    val type: Int,
    val accountType: Int,
    val verificationExemptType: Int,
    val verificationExemptValidData: Long?,
    val createTime: Long,
    val tickerIcon: TickerIcon?
){
    companion object {
        /**
         * Passes every argument through by name. memo and tickerIcon default to null, but remark
         * and later parameters have no default, so callers that leave memo out must pass those
         * later arguments by name.
         */
        fun buildItem(
            id: Int,
            currencyName: String,
            displayName: String,
            address: String,
            whitelisted: Boolean,
            universalAddress: AddressType,
            network: String,
            memo: String? = null,
            remark: String,
            tickerIcon: TickerIcon? = null,
            type: Int,
            accountType: Int,
            verificationExemptType: Int,
            verificationExemptValidData: Long?,
            createTime: Long
        ) = AddressData(
            id = id,
            currencyName = currencyName,
            displayName = displayName,
            address = address,
            whitelisted = whitelisted,
            universalAddress = universalAddress,
            network = network,
            memo = memo,
            remark = remark,
            tickerIcon = tickerIcon,
            type = type,
            accountType = accountType,
            verificationExemptType = verificationExemptType,
            verificationExemptValidData = verificationExemptValidData,
            createTime = createTime,
        )
    }
}
