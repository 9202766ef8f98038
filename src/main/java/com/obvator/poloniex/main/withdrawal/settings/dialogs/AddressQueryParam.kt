/*
 * Groups the options of an address query in one value. Only isLoadMore has no default, so every
 * caller must set it.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

data class AddressQueryParam(
    val search: String? = null,
    val fromId: String? = null,
    val isLoadMore: Boolean,
    val currencyId: String? = null,
    val blockChains: String? = null,
    val whitelist: Boolean = false,
    val universalAddress: String? = null,
    val type: Int? = null,
    val accountType: Int? = null,
    val verificationExemptType: String? = null
)
