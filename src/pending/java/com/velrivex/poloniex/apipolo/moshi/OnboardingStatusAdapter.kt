/*
 * Moshi adapter translating onboarding status strings to Customer.OnboardingStatus values and
 * back. Each of the six known strings round-trips unchanged; any other string is logged as an
 * error and decoded as Unsupported, which encodes as an empty string.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Customer
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import logging.facade.core.Logger

class OnboardingStatusAdapter {
    @FromJson
    fun fromJson(json: String): Customer.OnboardingStatus {
        // Matching is exact and case-sensitive, so "VerifiedT1" or "verifiedT2" fall through to
        // the else branch.
        return when(json) {
            "verificationNeeded"  -> Customer.OnboardingStatus.VerificationNeeded
            "documentUploadNeeded"  -> Customer.OnboardingStatus.DocumentUploadNeeded
            "verifiedT1"  -> Customer.OnboardingStatus.VerifiedT1
            "verifiedT3"  -> Customer.OnboardingStatus.VerifiedT3
            "pendingT3"  -> Customer.OnboardingStatus.PendingT3
            "failedT3"  -> Customer.OnboardingStatus.FailedT3
            else -> {
                Logger.e(IllegalArgumentException(), "Unknown status: $json")
                Customer.OnboardingStatus.Unsupported
            }
        }
    }

    @ToJson
    fun toJson(status: Customer.OnboardingStatus): String {
        return when(status) {
            Customer.OnboardingStatus.VerificationNeeded -> "verificationNeeded"
            Customer.OnboardingStatus.DocumentUploadNeeded -> "documentUploadNeeded"
            Customer.OnboardingStatus.VerifiedT1 -> "verifiedT1"
            Customer.OnboardingStatus.VerifiedT3 -> "verifiedT3"
            Customer.OnboardingStatus.PendingT3 -> "pendingT3"
            Customer.OnboardingStatus.FailedT3 -> "failedT3"
            // No case above matches an empty string, so it decodes back to Unsupported.
            Customer.OnboardingStatus.Unsupported -> ""
        }
    }
}
