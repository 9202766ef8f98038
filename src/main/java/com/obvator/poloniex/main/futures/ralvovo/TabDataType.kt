/*
 * Parcelable tab descriptors for the copy-trading screens, each fixing the string resource used as
 * its title through titleRes. As a sealed Parcelize hierarchy they can be passed in bundles and
 * matched exhaustively with when.
 */
package com.obvator.poloniex.main.futures.ralvovo

import android.os.Parcelable
import com.obvator.poloniex.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TabDataType(val titleRes: Int) : Parcelable {

    /**
     * Field-less tabs are classes rather than objects, so each instance is distinct and two of
     * them never compare equal.
     */
    @Parcelize
    class OverView : TabDataType(R.string.wallet_spot_overview)

    @Parcelize
    class Followers(val traderId: String?) : TabDataType(R.string.follower)

    @Parcelize
    class CurrentFollowers : TabDataType(R.string.current_follower)

    @Parcelize
    class HistoryFollowers : TabDataType(R.string.history_follower)

    @Parcelize
    class OpenOrders : TabDataType(R.string.open_orders)

    @Parcelize
    class TraderPositionsHistory(val traderId: String?) : TabDataType(R.string.history_position)

    @Parcelize
    class TraderPnls(val traderId: String?) : TabDataType(R.string.close_pnl)

    @Parcelize
    class TraderFillsHistory(val traderId: String?) : TabDataType(R.string.trade_history)

    @Parcelize
    class CurrentTraderPositions(val traderId: String?) : TabDataType(R.string.trading_position)

    @Parcelize
    class ShareProfit : TabDataType(R.string.profit_sharing)

}
