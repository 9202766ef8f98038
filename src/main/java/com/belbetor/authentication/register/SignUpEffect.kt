/*
 * Defines the closed set of one-off sign-up effects, so a `when` over SignUpEffect must handle the
 * pre-signup result, the referral-code input toggle and the region-restriction check.
 */
package com.belbetor.authentication.register

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.signup.PreSignupResponse

sealed class SignUpEffect {
    data class PreSignUpResponseEffect(val response: Result<PreSignupResponse>) : SignUpEffect()
    data class ReferralCodeInputShow(val show: Boolean, val animate: Boolean) : SignUpEffect()

    /**
     * Holds no fields, so equals treats any two instances as equal.
     */
    class RestrictRegionCheckEffect : SignUpEffect() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is RestrictRegionCheckEffect
        }

        // The response is always null, so hashing it fails.
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "RestrictRegionCheckEffect(response=null)"
    }
}
