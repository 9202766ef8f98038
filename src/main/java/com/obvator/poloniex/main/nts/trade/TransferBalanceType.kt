/*
 * Checkbox item that carries a BalanceType. Its label is resolved through the held context on each
 * getLabel call, so the text follows that context's resources.
 */
package com.obvator.poloniex.main.nts.trade

import android.content.Context
import com.obvator.poloniex.main.transferbalances2.BalanceType

internal class TransferBalanceType(
    checked: Boolean = false,
    val context: Context,
    val balanceType: com.obvator.poloniex.main.transferbalances2.BalanceType
) :
    CommonCheckboxAdapter.BaseData<com.obvator.poloniex.main.transferbalances2.BalanceType>(balanceType, checked) {
    override fun getLabel() = balanceType.getDisplayName(context)
}
