/*
 * Customer holds a user's ids with optional KYC, business and account details, and its getters
 * derive display strings from the account details: which contact to show, a masked form, phone
 * lines and a KYC level. mapToSaved copies the uuid and contact fields into an AccountSaved. The
 * nested data classes hold those optional parts, and CustomerPermissions maps upper-case JSON keys
 * through Moshi's Json names.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class Customer(
    val userID: String,
    val userType: Int,
    val uuid: String,
    val kycInfo: KycInfo?,
    val businessesStatus: BusinessesStatus?,
    val accountInfo: BasicAccountInfo?
)
{
    companion object {
        /** A customer with no ids and no account data, for telling a loaded customer apart. */
        val UNKNOWN = Customer("", 0, "", null, null, null)
    }

    sealed class AccountStatus {
        object Active : AccountStatus()
        object Suspended : AccountStatus()
        object Locked : AccountStatus()
        object Frozen : AccountStatus()
        object Closed : AccountStatus()
        object Unresolved : AccountStatus()
    }

    val accountName: String?
        get() {
            // A null or blank email falls back to the phone number, so the result is null only
            // when there is no usable email and no phone number.
            return if (this.accountInfo?.email.orEmpty().isBlank()) {
               this.accountInfo?.phoneNumber
            } else this.accountInfo?.email.orEmpty()
        }

    val kycLevel: String
        get() {
            // Any level other than exactly "3", including null or "2", reads as "1".
            return if (this.kycInfo?.kycLevel == "3")
                "3"
            else "1"
        }

    val maskAccountName: String
        get() {
            // With no account info the result is empty. Otherwise a non-blank masked email wins,
            // else mobileCode "44" and maskPhoneNumber "77****12" give "+44 77****12".
            return if (this.accountInfo == null || this.accountInfo?.maskEmail.orEmpty().isNotBlank()) {
                this.accountInfo?.maskEmail.orEmpty()
            } else "+${this.accountInfo?.mobileCode} ${this.accountInfo?.maskPhoneNumber}"
        }

    /**
     * Unlike maskAccountName, these always build the phone form, and a null part appears as the
     * text null.
     */
    val showMaskPhone: String
        get() = "+${this.accountInfo?.mobileCode} ${this.accountInfo?.maskPhoneNumber}"
    val showPhone: String
        get() = "+${this.accountInfo?.mobileCode} ${this.accountInfo?.phoneNumber}"

    /**
     * Account fields become null when accountInfo is null, but uuid is always copied.
     */
    fun mapToSaved(): AccountSaved {
        return AccountSaved(
            uuid = this.uuid,
            email = this.accountInfo?.email,
            maskEmail = this.accountInfo?.maskEmail,
            phoneNumber = this.accountInfo?.phoneNumber,
            maskPhoneNumber = this.accountInfo?.maskPhoneNumber,
            mobileCode = this.accountInfo?.mobileCode,
            countryCode = this.accountInfo?.countryCode,
            avatarImg = this.accountInfo?.avatarImg
        )
    }

    /**
     * Each flag is read from the upper-case key named in its Json annotation.
     */
    data class CustomerPermissions(
        @field:Json(name = "CROSS_MARGIN_AGREED")val crossMarginAgreed: Boolean,
        @field:Json(name = "TRADE")val trade: Boolean,
        @field:Json(name = "WITHDRAW")val withdraw: Boolean,
        @field:Json(name = "UNIFIED_ACCOUNT")val unifiedAccount: Boolean,
        @field:Json(name = "API")val api: Boolean,
        @field:Json(name = "OTC_BUY")val otcBuy: Boolean,
        @field:Json(name = "OTC_SELL")val otcSell: Boolean,
        @field:Json(name = "TRADE_REDEMPTION_FINANCIAL")val tradeRedemptionFinancial: Boolean
        )

    data class BasicAccountInfo(
        val avatarImg: String?,
        val signCountry: String?,
        val email: String?,
        val phoneNumber: String?,
        val mobileCode: String?,
        val countryCode: String?,
        val maskEmail: String?,
        val maskPhoneNumber: String?,
        val ga: Int?,
        val passkey: Int?,
        val mvpLevel: String?,
        val nickname: String?,
        val createdAt: String?,
        val htxUid: Long?,
        val needSetPassword: Boolean,
        val country: String
    )

    data class BusinessesStatus(
        val enableFuturesFollow: String?,
        val enableFutures: String?,
        val enableSpotCrossMargin: String?,
        val enableSpotTradeUseFinical: String?,
        val symbolSortingRule: Int?,
        val enableShowHTX: Boolean
    )

    data class KycInfo(
        val kycLevel: String?,
        val name: String?,
        val firstName: String?,
        val lastName: String?
    )
}
