/*
 * Sealed hierarchy of UiEvent types for the withdrawal flow; the event shown here requests a query
 * of withdrawal addresses and carries no data.
 */
package com.obvator.poloniex.main.withdrawal.v3

import com.velrivex.mvi.UiEvent

sealed class WithdrawalEvent : UiEvent {

    class QueryWithdrawalAddressEvent : WithdrawalEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Every QueryWithdrawalAddressEvent equals every other, and hashCode uses only the
            // class, so separate instances are interchangeable as keys or in deduplication.
            return other is QueryWithdrawalAddressEvent
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun toString(): String {
            return "QueryWithdrawalAddressEvent(isOpeningDialog=false, loadMore=false, requestItem=null)"
        }
    }

}
