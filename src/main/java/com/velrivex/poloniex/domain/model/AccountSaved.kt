/*
 * A Parcelable saved account whose getters derive the session id, child status and display names
 * from nullable fields. Only cookie can be reassigned.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSaved(
    val uuid: String,
    var cookie: String? = null,
    val email: String? = null,
    val maskEmail: String? = null,
    val phoneNumber: String? = null,
    val maskPhoneNumber: String? = null,
    val mobileCode: String? = null,
    val countryCode: String? = null,
    val avatarImg: String? = null,

    val parentAccountUUID: String? = null
): Parcelable {
    // First cookie segment without its "POLOSESSID=" prefix
    val sessionCookie get() = cookie?.split(";")?.first()?.removePrefix("POLOSESSID=")
    val isChildAccount get() = !parentAccountUUID.isNullOrEmpty()

    /**
     * Uses the masked phone when maskEmail is null or empty. A null part prints as "null":
     * mobileCode "1" with a null mask gives "+1 null".
     */
    val defaultMaskName: String? get() = if (maskEmail.isNullOrEmpty()) {
        "+$mobileCode $maskPhoneNumber"
    } else {
        maskEmail
    }

    /**
     * Uses phoneNumber only when email is null or empty, so the result can still be null.
     */
    val defaultName get() = if (email.isNullOrEmpty()) {
        phoneNumber
    } else {
        email
    }
}
