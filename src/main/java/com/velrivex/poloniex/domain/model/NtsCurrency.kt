/*
 * Immutable description of a currency: its names, optional icon, a state string, a visibility time
 * window, and collateral and borrow flags.
 */
package com.velrivex.poloniex.domain.model

data class NtsCurrency(
        val id: String,
        val currencyName: String,
        val displayName: String,
        val icon: String?,
        val quote: Boolean,
        val state: String,
        val visibleStartTime: Long,
        val visibleEndTime: Long,
        val supportCollateral: Boolean,
        val supportBorrow: Boolean
)
