/*
 * Models the rows of a futures position list as a sealed hierarchy in which each row carries an
 * integer view type. SwitchItem and PositionItem use the fixed TYPE_SWITCH and TYPE_POSITION
 * codes, while NoData, LoadError and NoFuture take whatever type the caller passes. SwitchItem and
 * PositionItem define equality by content.
 */
package com.obvator.poloniex.main.futures.trade.position

import com.velrivex.poloniex.domain.model.FuturePositionBean

sealed class FuturePositionListItem(val type: Int) {
    class SwitchItem(
        val checked: Boolean,
        val showCloseButton: Boolean,
    ) : FuturePositionListItem(TYPE_SWITCH) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SwitchItem) return false

            // Equality ignores type, which is TYPE_SWITCH for every SwitchItem.
            if (checked != other.checked) return false
            return showCloseButton == other.showCloseButton
        }

        override fun hashCode(): Int {
            var result = checked.hashCode()
            result = 31 * result + showCloseButton.hashCode()
            return result
        }

        override fun toString(): String {
            return "SwitchItem(checked=$checked, showCloseButton=$showCloseButton)"
        }

    }

    /**
     * These rows keep default identity equality, so two separate instances never compare equal.
     */
    class NoData(type: Int) : FuturePositionListItem(type)
    class LoadError(type: Int) : FuturePositionListItem(type)
    class NoFuture(type: Int) : FuturePositionListItem(type)

    class PositionItem(
        val data: FuturePositionBean,
    ) : FuturePositionListItem(TYPE_POSITION) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PositionItem) return false

            // Whether two position rows match depends entirely on FuturePositionBean's own equals.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "PositionItem(data=$data)"
        }
    }

    companion object {
        const val TYPE_SWITCH = 1
        const val TYPE_POSITION = 2
    }
}
