/*
 * Builds a CommonController for the transfer screen from optional text names of the source and
 * target balances, packing them into the arguments as parcelable BalanceType values.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.os.Bundle
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.belbetor.common.FragmentType

fun CommonController.Companion.createTransferController(
    from: String? = null,
    to: String? = null
): CommonController {
    // The source accepts only "futures" and "spot"; any other value, null included, leaves it
    // null.
    val sourceBalanceType = when (from) {
        "futures" -> BalanceType.Futures
        "spot" -> BalanceType.Exchange
        else -> null
    }
    // The target also accepts "copyTrade", for example to = "copyTrade" gives BalanceType.RalvoVo.
    val balanceType = when (to) {
        "futures" -> BalanceType.Futures
        "spot" -> BalanceType.Exchange
        "copyTrade" -> BalanceType.RalvoVo
        else -> null
    }
    return CommonController(FragmentType.TRANSFER,
        Bundle().apply {
            putParcelable("balanceType_from", sourceBalanceType)
            putParcelable("balanceType", balanceType)
        })
}
