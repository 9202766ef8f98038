/*
 * Models the rows of a reminder list as subclasses of one abstract base, whose type integer tells
 * a list adapter which row layout to use. Each subclass passes the value of its matching
 * ReminderListType constant as a literal.
 */
package com.obvator.poloniex.main.ticketreminder

import com.velrivex.poloniex.domain.model.ReminderRulePriceDetail

abstract class ReminderListItem(val type: Int) {
    companion object

    object ReminderListType {
        const val TITLE = 1
        const val USDT_VALUE = 2
        const val RATE = 3
        const val NO_DATA = 4
    }

    data class Title(
        val showName: String,
        val iconUrl: String,
        val currentSymbol: String?,
        val firstTile: Boolean,
    ) : ReminderListItem(1)
    data class PriceItem(
        val priceDetail: ReminderRulePriceDetail,
    ) : ReminderListItem(2)
    data class PriceChangeItem(
        val priceDetail: ReminderRulePriceDetail,
    ) : ReminderListItem(3)

    class NoData(
        val hasData: Boolean
    ): ReminderListItem(4)
}
