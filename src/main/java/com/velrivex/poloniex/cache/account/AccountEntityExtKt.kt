/*
 * Converts accounts between the Room AccountEntity and the domain AccountSaved, copying each field
 * by name. The JvmName sets the Java class these extension functions compile into.
 */
@file:JvmName("AccountEntityExtKt")

package com.velrivex.poloniex.cache.account

import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault

/**
 * A plain field-for-field copy, so nulls in the entity stay null in the saved model.
 */
internal fun AccountEntity.toSaved(): AccountSaved =
    AccountSaved(
        uuid = this.uuid,
        cookie = this.cookie,
        email = this.email,
        maskEmail = this.maskEmail,
        phoneNumber = this.phoneNumber,
        maskPhoneNumber = this.maskPhoneNumber,
        mobileCode = this.mobileCode,
        countryCode = this.countryCode,
        avatarImg = this.avatarImg,
        parentAccountUUID = this.parentAccountUUID
    )

/**
 * The uuid is passed through ifEmptyDefault with "uuid" before it becomes the primary key. Every
 * other field copies unchanged.
 */
internal fun AccountSaved.toEntity(): AccountEntity =
    AccountEntity(
        uuid = this.uuid.ifEmptyDefault("uuid"),
        cookie = this.cookie,
        email = this.email,
        maskEmail = this.maskEmail,
        phoneNumber = this.phoneNumber,
        maskPhoneNumber = this.maskPhoneNumber,
        mobileCode = this.mobileCode,
        countryCode = this.countryCode,
        avatarImg = this.avatarImg,
        parentAccountUUID = this.parentAccountUUID
    )
