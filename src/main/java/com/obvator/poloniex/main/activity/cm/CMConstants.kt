/*
 * Builds fixed lookup tables that tie the activity screen's tabs and filter view ids to
 * ActivityType and DataType values. The four lists give each category's data types in a set order,
 * and the two maps answer lookups from a tab or from a filter id.
 */
package com.obvator.poloniex.main.activity.cm

import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.filter.ActivityTabView.ActivityTabType

val futuresDataTypes = listOf(
    DataType.FuturesOrderHistory,
    DataType.FuturesFills,
    DataType.FuturesRewards,
    DataType.FuturesRalvoVoCapitalFlow,
    DataType.FuturesPositionHistory,
)
val walletDataTypes = listOf(
    DataType.WalletWithdrawals,
    DataType.WalletDeposits,
    DataType.WalletTransfer,
    DataType.WalletOther,
)
val spotDataTypes = listOf(
    DataType.SpotOrderHistory,
    DataType.SpotTradeHistory,
    DataType.SpotInterestHistory,
    DataType.SpotBorrowingHistory,
    DataType.SpotRepaymentHistory,
    DataType.SpotConvertHistory,
)
val earnDataTypes = listOf(
    DataType.EarnSubscribe,
    DataType.EarnRedemption,
    DataType.EarnInterest,
)

/**
 * Only three tabs are mapped, so get() for any tab not listed here returns null.
 */
val activityTypesByTab = mapOf(
    ActivityTabType.Wallet to ActivityType.Wallet,
    ActivityTabType.Spot to ActivityType.Spot,
    ActivityTabType.Futures to ActivityType.Futures,
)

/**
 * Maps each filter view id to the data type it selects, and an id not listed returns null. The
 * futures filters here include types that are absent from futuresDataTypes, such as
 * FuturesOpenOrders and FuturesStops.
 */
val dataTypesByFilterId = mapOf(
    R.id.withdrawals_filter to DataType.WalletWithdrawals,
    R.id.deposits_filter to DataType.WalletDeposits,
    R.id.transfer_filter to DataType.WalletTransfer,
    R.id.distributions_filter to DataType.WalletOther,
    R.id.spot_order_history_filter to DataType.SpotOrderHistory,
    R.id.trade_history_filter to DataType.SpotTradeHistory,
    R.id.open_orders_filter to DataType.FuturesOpenOrders,
    R.id.stops_filter to DataType.FuturesStops,
    R.id.order_history_filter to DataType.FuturesOrderHistory,
    R.id.fills_filter to DataType.FuturesFills,
    R.id.realised_pl_filter to DataType.FuturesRealisedPL,
    R.id.rewards_filter to DataType.FuturesRewards,
    R.id.earn_subscribe_filter to DataType.EarnSubscribe,
    R.id.earn_redemption_filter to DataType.EarnRedemption,
    R.id.earn_interest_filter to DataType.EarnInterest,
)
