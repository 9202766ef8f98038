/*
 * Moshi adapter that maps the lowercase status strings in account JSON to AccountStatus values and
 * back. Reading matches the exact strings. Any other value is logged through Timber and becomes
 * Unresolved, so an unknown status never stops parsing. Writing emits the same strings.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Customer.AccountStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import timber.log.Timber

class AccountStatusAdapter {

    /**
     * Matching is case-sensitive, so "Active" falls through to Unresolved.
     */
    @FromJson fun fromJson(json: String): AccountStatus =
            when (json) {
                "suspended" -> AccountStatus.Suspended
                "active" -> AccountStatus.Active
                "closed" -> AccountStatus.Closed
                "frozen" -> AccountStatus.Frozen
                "locked" -> AccountStatus.Locked
                else -> {
                    Timber.e(IllegalArgumentException(), "Unknown status: $json")
                    AccountStatus.Unresolved
                }
            }

    @ToJson fun toJson(status: AccountStatus): String =
            when (status) {
                AccountStatus.Closed -> "closed"
                AccountStatus.Locked -> "locked"
                AccountStatus.Frozen -> "frozen"
                AccountStatus.Suspended -> "suspended"
                AccountStatus.Active -> "active"
                // An empty string read back through fromJson takes the else branch, gets logged,
                // and yields Unresolved again.
                AccountStatus.Unresolved -> "" // Maybe throw an exception for the mapping error in question?
            }
}
