/*
 * Turns the email, google and phone flags into a 3-bit mask, looks that mask up to get an MFAType,
 * and uses it to decide whether the user verifies one method, all methods, or picks among several.
 * The passkey field is parsed but never read by the mask or any helper.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.mfa.MFAType
import com.squareup.moshi.Json
import java.io.Serializable

data class SecurityItems(
    @field:Json(name = "needVerifyAll") val needVerifyAll: Boolean,
    @field:Json(name = "email") val email: Boolean,
    @field:Json(name = "google") val google: Boolean,
    @field:Json(name = "phone") val phone: Boolean,
    @field:Json(name = "passkey") val passkey: Boolean = false,
) : Serializable {
    companion object {
        const val EMAIL_MASK = 1 shl 0

        const val GOOGLE_MASK = 1 shl 1

        const val PHONE_MASK = 1 shl 2

        const val GOOGLE_EMAIL_MASK = EMAIL_MASK or GOOGLE_MASK

        const val GOOGLE_PHONE_MASK = GOOGLE_MASK or PHONE_MASK

        const val EMAIL_PHONE_MASK = EMAIL_MASK or PHONE_MASK

        const val GOOGLE_EMAIL_PHONE_MASK = EMAIL_MASK or GOOGLE_MASK or PHONE_MASK

        /**
         * The keys cover every nonzero 3-bit mask, so only a mask of 0 misses.
         */
        private val TYPE_VALUE_MAP = mapOf(
            EMAIL_MASK to MFAType.EMAIL,
            GOOGLE_MASK to MFAType.GOOGLE,
            PHONE_MASK to MFAType.PHONE,
            GOOGLE_EMAIL_MASK to MFAType.GOOGLE_EMAIL,
            GOOGLE_PHONE_MASK to MFAType.GOOGLE_PHONE,
            EMAIL_PHONE_MASK to MFAType.EMAIL_PHONE,
            GOOGLE_EMAIL_PHONE_MASK to MFAType.GOOGLE_EMAIL_PHONE,
        )
    }

    val mfaType: MFAType
        get() {
            // With no flag set the mask is 0, which is not in the table, so the result falls back
            // to EMAIL; email and google set gives 1 or 2 = 3, which maps to GOOGLE_EMAIL.
            return TYPE_VALUE_MAP[maskedValue] ?: MFAType.EMAIL
        }

    // Bit 0 = email, bit 1 = google, bit 2 = phone
    private val maskedValue: Int
        get() = (email.compareTo(false)
            .or(google.compareTo(false).shl(1))
            .or(phone.compareTo(false).shl(2)))

    fun isAllFalse(): Boolean {
        return needVerifyAll.not() && email.not() && phone.not() && google.not()
    }

    fun isOnlyOneNeeded(): Boolean {
        val maskedValue = maskedValue
        // True only when exactly one flag is set; a mask of 0 returns false.
        return maskedValue == EMAIL_MASK || maskedValue == GOOGLE_MASK || maskedValue == PHONE_MASK
    }

    fun isSelectable(): Boolean {
        return needVerifyAll.not() && isOnlyOneNeeded().not()
    }

    fun isSelectable(
        bizType: BizType?,
    ): Boolean {
        // When verifying all methods is forced, or only one method is enabled, there is nothing to
        // choose, whatever the bizType.
        if (needVerifyAll || isOnlyOneNeeded()) return false
        // The method being changed can't verify its own change, so the other two must both be
        // enabled; a null or unlisted bizType stays selectable.
        when (bizType) {
            BizType.BIND_PHONE, BizType.REBIND_PHONE, BizType.UNBIND_PHONE -> {
                return email && google
            }
            BizType.BIND_GA, BizType.REBIND_GA, BizType.UNBIND_GA -> {
                return email && phone
            }
            BizType.BIND_EMAIL, BizType.REBIND_EMAIL, BizType.UNBIND_EMAIL -> {
                return google && phone
            }
            else -> {
                return true
            }
        }
    }

    fun doAction(
        onlyOneItemAction: (SecurityItems.() -> Unit)? = null,
        verifyAllItemsAction: (SecurityItems.() -> Unit)? = null,
        selectAction: (SecurityItems.() -> Unit)? = null,
        allFalse: (SecurityItems.() -> Unit)? = null,
    ) {
        // All-false comes first, so mask 0 never reaches the select branch. A single enabled
        // method wins over needVerifyAll. A null action makes its case a no-op.
        if (this.needVerifyAll.not() && this.email.not() && this.phone.not() && this.google.not()) {
            allFalse?.invoke(this)
        } else if (this.isOnlyOneNeeded()) {
            onlyOneItemAction?.invoke(this)
        } else if (this.needVerifyAll) {
            verifyAllItemsAction?.invoke(this)
        } else {
            selectAction?.invoke(this)
        }
    }
}
