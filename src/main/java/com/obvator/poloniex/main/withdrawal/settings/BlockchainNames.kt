/*
 * Carries a blockchain's names; the one-argument constructor leaves name and blockchainDisplayName
 * empty.
 */
package com.obvator.poloniex.main.withdrawal.settings

data class BlockchainNames(
    val name: String,
    val fullName: String?,
    val blockchainDisplayName: String?,
) {
    constructor(fullName: String?) : this(
        "",
        fullName,
        "",
    )
}
