package com.velrivex.poloniex.cache.account

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * parent_account_uuid has a NULL column default, so rows written without it have no parent
 * account.
 */
@Entity(tableName = "account")
data class AccountEntity(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    val uuid: String,
    @ColumnInfo(name = "cookie")
    val cookie: String?,
    @ColumnInfo(name = "email")
    val email: String?,
    @ColumnInfo(name = "mask_email")
    val maskEmail: String?,
    @ColumnInfo(name = "phone_number")
    val phoneNumber: String?,
    @ColumnInfo(name = "mask_phone_number")
    val maskPhoneNumber: String?,
    @ColumnInfo(name = "mobile_code")
    val mobileCode: String?,
    @ColumnInfo(name = "country_code")
    val countryCode: String?,
    @ColumnInfo(name = "avatar_img")
    val avatarImg: String?,
    @ColumnInfo(name = "parent_account_uuid", defaultValue = "NULL")
    val parentAccountUUID: String?
)
