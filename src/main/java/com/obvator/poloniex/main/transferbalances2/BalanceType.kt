package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.os.Parcelable
import com.obvator.poloniex.R
import kotlinx.parcelize.Parcelize

/**
 * An account that balances are transferred between. [key] is the account's code in the transfer
 * balances map and in transfer requests.
 */
sealed class BalanceType(val key: String) : Parcelable {

    @Parcelize
    object Exchange : BalanceType("spot")

    @Parcelize
    object Futures : BalanceType("futures")

    @Parcelize
    object RalvoVo : BalanceType("ralvoVo")

    fun getAccountCode(): String = key

    fun getDisplayName(context: Context): String = when (this) {
        Exchange -> context.getString(R.string.spot_long)
        Futures -> context.getString(R.string.futures_long)
        RalvoVo -> context.getString(R.string.copy_trade_account)
    }
}
