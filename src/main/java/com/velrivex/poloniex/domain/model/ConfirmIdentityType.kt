package com.velrivex.poloniex.domain.model

/**
 * Confirm identity types and its title/descriptions
 */
interface ConfirmIdentityType {
    val confirmIdentityKey: Int
    val confirmIdentityTitle: String
    /**
     * Read-only here; changed only through setConfirmIdentityDescription, and may be null.
     */
    val confirmIdentityDescription: String?

    fun setConfirmIdentityDescription(description: String)
}
