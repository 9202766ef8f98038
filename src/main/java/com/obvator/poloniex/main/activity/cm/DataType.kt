/*
 * Enumerates activity record kinds as singleton objects, named by prefix for wallet, spot, futures
 * and earn, plus CapitalFlow. Each object holds only the string resource id used as its title. The
 * sealed Serializable base keeps the set closed, so a when over a DataType can list every case.
 */
package com.obvator.poloniex.main.activity.cm

import androidx.annotation.StringRes
import com.obvator.poloniex.R
import java.io.Serializable

sealed class DataType(
    @StringRes
    val titleId: Int,
) : Serializable {

    object WalletWithdrawals : DataType(R.string.withdrawals_filter)
    object WalletDeposits : DataType(R.string.deposits_filter)
    object WalletTransfer : DataType(R.string.transfer_label)
    object WalletOther : DataType(R.string.business_type_other)

    /**
     * Uses the same title resource as FuturesOrderHistory, so a title does not identify a single
     * type, and code must compare the objects themselves.
     */
    object SpotOrderHistory : DataType(R.string.futures_order_history_filter_label)
    object SpotTradeHistory : DataType(R.string.trade_history)
    object SpotInterestHistory : DataType(R.string.interest_history)
    object SpotBorrowingHistory : DataType(R.string.borrowing_history)
    object SpotRepaymentHistory : DataType(R.string.repayment_history)
    object SpotConvertHistory : DataType(R.string.convert_to_trx_title)

    object FuturesOpenOrders : DataType(R.string.futures_open_orders_filter_label)
    object FuturesStops : DataType(R.string.futures_stops_filter_label)
    object FuturesOrderHistory : DataType(R.string.futures_order_history_filter_label)
    /**
     * Shares its title resource with SpotTradeHistory, so both show the same label.
     */
    object FuturesFills : DataType(R.string.trade_history)
    object FuturesRealisedPL : DataType(R.string.futures_realised_pl_filter_label)
    object FuturesClosePL : DataType(R.string.close_pl)
    /**
     * Shares its title resource with CapitalFlow.
     */
    object FuturesRewards : DataType(R.string.futures_transaction_history_filter_label)
    object FuturesRalvoVoCapitalFlow : DataType(R.string.copy_trade_history)
    object FuturesPositionHistory : DataType(R.string.position_history)
    object CapitalFlow : DataType(R.string.futures_transaction_history_filter_label)

    object EarnSubscribe : DataType(R.string.subscribe_record)
    object EarnRedemption : DataType(R.string.redemption)
    object EarnInterest : DataType(R.string.interest_label)

    companion object {
        // Fixed serialization version of the base class; data serialized under one value will not
        // deserialize once it changes.
        const val serialVersionUID: Long = 1000
    }

}
