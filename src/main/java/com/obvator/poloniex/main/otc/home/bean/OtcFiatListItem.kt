/*
 * Models rows of a fiat picker as sealed subclasses tagged with companion constants. Both
 * used-fiat rows share type 0. AllFiatTitleItem takes its type from the caller.
 */
package com.obvator.poloniex.main.otc.home.bean

import com.velrivex.poloniex.domain.model.OtcFiatBean

sealed class OtcFiatListItem(val type: Int) {

    class UsedFiatTitle : OtcFiatListItem(Companion.UsedFiatTitle)

    /**
     * Uses the UsedFiatTitle constant, so it reports the same type as the title row.
     */
    class UsedFiatItem() : OtcFiatListItem(Companion.UsedFiatTitle) {
        /** The fiat shown in the row; set before the item is bound. */
        lateinit var fiatInfo: OtcFiatBean

        /**
         * Any two UsedFiatItem instances are equal whatever their fiatInfo, and hashCode matches
         * that. toString never includes fiatInfo.
         */
        override fun equals(other: Any?): Boolean = this === other || other is UsedFiatItem

        override fun hashCode(): Int = UsedFiatItem::class.hashCode()

        override fun toString(): String = "UsedFiatItem(data=null)"
    }

    class AllFiatTitleItem(type: Int) : OtcFiatListItem(type)

    /**
     * As a data class, two items are equal when their beans are equal.
     */
    data class AllFiatItem(val bean: OtcFiatBean) : OtcFiatListItem(Companion.AllFiatItem)

    class NoData(val isEmpty: Boolean) : OtcFiatListItem(Companion.NoData)

    companion object {
        const val UsedFiatTitle = 0

        const val AllFiatItem = 4

        const val NoData = 5
    }
}
