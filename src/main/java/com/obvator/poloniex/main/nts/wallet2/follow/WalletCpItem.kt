/*
 * Models the rows of the copy trading wallet list, and each subclass passes the view type that the
 * list reads from itemType. The total row uses 1, follower details use 3 and trader details use 4.
 * Types 2, 5 and 6 belong to three rows that carry no data and are shared as single instances.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import com.velrivex.poloniex.domain.model.FollowerTraderInfo
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import java.math.BigDecimal

/**
 * Rows of the copy trading wallet list; [itemType] tells the row's view type.
 */
abstract class WalletCpItem(val itemType: Int) {

    companion object

    class FollowerNoOrderItem(itemType: Int) :
        WalletCpItem(itemType) {
        companion object {
            /**
             * The constructor accepts any type, so this shared instance is what fixes the row at
             * type 2; the same holds for types 5 and 6 below.
             */
            val instance = FollowerNoOrderItem(2)
        }
    }

    class FollowerTotalItem(
        val total: BigDecimal,
        val copyEnabled: Boolean,
        val expanded: Boolean,
        val currency: String
    ) : WalletCpItem(1)

    class FollowerAssetDetailItem(
        val accountOverView: FollowerTraderInfo,
        val copyEnabled: Boolean,
        val expanded: Boolean,
    ) : WalletCpItem(3)

    class TraderAssetDetailItem(
        val traderAccountInfo: TraderAccountInfo,
        val currency: NewCurrency?,
        val expanded: Boolean,
    ) : WalletCpItem(4)

    class NoOpenFutureItem(itemType: Int) :
        WalletCpItem(itemType) {
        companion object{
            val instance = NoOpenFutureItem(5)
        }
    }

    class NoOpenCpItem(itemType: Int) :
        WalletCpItem(itemType) {
        companion object{
            val instance = NoOpenCpItem(6)
        }
    }
}
