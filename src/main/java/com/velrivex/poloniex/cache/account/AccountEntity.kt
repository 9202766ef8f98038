/*
 * Room row for a saved account, keyed by a non-null uuid. It holds a cookie, email and phone data
 * with their masked forms, mobile and country codes, an avatar, and an optional parent account
 * uuid, all nullable.
 */
package com.velrivex.poloniex.cache.account

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "account")
data class AccountEntity(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    @JvmField val uuid: String,
    @ColumnInfo(name = "cookie")
    @JvmField val cookie: String?,
    @ColumnInfo(name = "email")
    @JvmField val email: String?,
    @ColumnInfo(name = "mask_email")
    @JvmField val maskEmail: String?,
    @ColumnInfo(name = "phone_number")
    @JvmField val phoneNumber: String?,
    @ColumnInfo(name = "mask_phone_number")
    @JvmField val maskPhoneNumber: String?,
    @ColumnInfo(name = "mobile_code")
    @JvmField val mobileCode: String?,
    @ColumnInfo(name = "country_code")
    @JvmField val countryCode: String?,
    @ColumnInfo(name = "avatar_img")
    @JvmField val avatarImg: String?,
    @ColumnInfo(name = "parent_account_uuid", defaultValue = "NULL")
    @JvmField val parentAccountUUID: String?
)
