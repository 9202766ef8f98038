/*
 * Maps a deep link to the KYC-gated target named by its first path segment, with a leading wallet
 * segment deferring to the second; matching ignores case, and unknown or empty paths yield NONE.
 */
package com.obvator.poloniex

import android.net.Uri

enum class KycInterceptTarget {
    DEPOSIT,
    WITHDRAW,
    OTC,
    NONE;

    companion object {
        fun match(uri: Uri): KycInterceptTarget {
            val link = uri.toString()
            // Strip the deep-link schemes so the host part is read as a path segment
            val pathSegments = Uri.parse(link.removePrefix("polo://").removePrefix("polo-test://")).pathSegments
            val filtered = pathSegments.filter { !it.equals("/") }
            if (filtered.isEmpty()) {
                return NONE
            }
            return when (filtered.first().lowercase()) {
                "deposit" -> DEPOSIT
                "withdraw" -> WITHDRAW
                "otc" -> OTC
                "wallet" -> filtered.getOrNull(1)?.lowercase()
                    .let { secondPathSegment ->
                        when (secondPathSegment) {
                            "deposit" -> DEPOSIT
                            "withdraw" -> WITHDRAW
                            else -> NONE
                        }
                    }
                else -> NONE
            }
        }
    }
}
