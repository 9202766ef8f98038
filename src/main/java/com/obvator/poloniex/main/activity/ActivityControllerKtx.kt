/*
 * Builds the controller for the activity screen and turns string names into activity and data
 * types. createActivityController looks the tab up in activityTypesByTab and packs the result,
 * with the starting data type, into a Bundle under fixed keys. The two parse functions map names
 * to enum constants, and each has a fallback for null or unknown input.
 */
package com.obvator.poloniex.main.activity

import android.os.Bundle
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.activityTypesByTab
import com.obvator.poloniex.main.activity.cm.dataTypesByFilterId
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.FragmentType

/**
 * Both values go in through putSerializable, so ActivityType and DataType must stay Serializable
 * for the Bundle to hold them.
 */
fun createActivityController(activityTab: ActivityTabView.ActivityTabType): CommonController {
    // A tab that has no entry in the map gives Wallet instead of failing.
    val activityType = activityTypesByTab[activityTab]
        ?: ActivityType.Wallet
    return CommonController(
        fragmentType = FragmentType.ACTIVITY,
        arguments = Bundle().apply {
            putSerializable("activity_type", activityType)
            // -1 selects the data type of the "all types" filter
            putSerializable(
                "init_data_type",
                dataTypesByFilterId[-1]
            )
        }
    )
}

/**
 * Matching is exact and case-sensitive, so null, "margin" or "Spot" all give Wallet.
 */
fun parseActivityType(activityTypeName: String?): ActivityType {
    return when (activityTypeName) {
        "spot" -> ActivityType.Spot
        "futures" -> ActivityType.Futures
        "earn" -> ActivityType.Earn
        else -> ActivityType.Wallet
    }
}

/**
 * Null or unknown names, for example "SPOT", fall back to WalletWithdrawals whatever activity type
 * is in use.
 */
fun parseDataType(dataTypeName: String?): DataType {
    return when (dataTypeName) {
        "deposit" -> DataType.WalletDeposits
        "withdraw" -> DataType.WalletWithdrawals
        "transfers" -> DataType.WalletTransfer
        "other" -> DataType.WalletOther

        "tradeHistory" -> DataType.SpotTradeHistory

        "fills" -> DataType.FuturesFills
        "ralvoVo" -> DataType.FuturesRalvoVoCapitalFlow

        "subscribe" -> DataType.EarnSubscribe
        "redeem" -> DataType.EarnRedemption
        "interest" -> DataType.EarnInterest

        else -> DataType.WalletWithdrawals
    }
}
