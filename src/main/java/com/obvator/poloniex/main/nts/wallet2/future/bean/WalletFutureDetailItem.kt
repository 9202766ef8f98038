/*
 * Holds a single wallet detail row: its type code, its balance and a flag for masking the amount.
 */
package com.obvator.poloniex.main.nts.wallet2.future.bean

import java.math.BigDecimal

data class WalletFutureDetailItem(
    val type: Int,
    val balance: BigDecimal?,
    val showAmount: Boolean
)
