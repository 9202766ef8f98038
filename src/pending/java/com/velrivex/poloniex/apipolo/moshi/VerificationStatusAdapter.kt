/*
 * Converts verification status strings in JSON to Customer.VerificationStatus values and back,
 * through Moshi's annotated adapter methods. fromJson never throws on unknown text, and toJson
 * writes one string per status.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Customer
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import logging.core.Logger

class VerificationStatusAdapter {
    @FromJson
    fun fromJson(json: String): Customer.VerificationStatus {
        // Matching is exact and case-sensitive, so "Verified" falls through to the else branch.
        return when (json) {
            "verified" -> Customer.VerificationStatus.Verified
            "failed" -> Customer.VerificationStatus.Failed
            "documentUploadNeeded" -> Customer.VerificationStatus.DocumentNeeded
            "pending" -> Customer.VerificationStatus.Pending
            "unverified" -> Customer.VerificationStatus.Unverified
            else -> {
                // Unknown values are logged and mapped to Unsupported instead of failing the parse
                Logger.error(IllegalArgumentException(), "Unknown status: $json")
                Customer.VerificationStatus.Unsupported
            }
        }
    }
    @ToJson
    fun toJson(status: Customer.VerificationStatus): String {
        // With no else branch, this when must cover every status, so a new status needs a case
        // here.
        return when(status) {
            Customer.VerificationStatus.Pending -> "pending"
            Customer.VerificationStatus.Failed -> "failed"
            Customer.VerificationStatus.Verified -> "verified"
            Customer.VerificationStatus.Unverified -> "unverified"
            Customer.VerificationStatus.DocumentNeeded -> "documentUploadNeeded"
            // "unsupported" has no case in fromJson, so reading it back logs an error and still
            // yields Unsupported.
            Customer.VerificationStatus.Unsupported -> "unsupported"
        }
    }

}
