/*
 * Lists the events the activity controller can receive, as a sealed hierarchy of UiEvent, so a
 * when over it can be exhaustive. Data classes carry a new filter, session, config or the target
 * of an action. The refresh events and the dismissal event carry nothing and are plain classes.
 */
package com.obvator.poloniex.main.activity

import com.velrivex.mvi.UiEvent
import java.math.BigDecimal

sealed class ActivityControllerEvent : UiEvent {
    /**
     * Data class equality compares an Array by reference. Two events holding equal records in
     * different arrays are therefore not equal.
     */
    data class TransferChangedEvent(val transferes: Array<AccountRecord>) : ActivityControllerEvent()
    data class DistributionChangedEvent(val transferes: AssetDistribution) : ActivityControllerEvent()
    data class FilterConditionChangedEvent(val condition: FilterCondition) : ActivityControllerEvent()
    data class WalletConditionChangedEvent(val condition: WalletQueryCondition) : ActivityControllerEvent()
    data class CustomerChangedEvent(val customer: AccountInfo) : ActivityControllerEvent()
    data class SelectionChangedEvent(val selection: Int) : ActivityControllerEvent()
    data class SessionChangedEvent(val session: SessionInfo) : ActivityControllerEvent()
    data class MarginChangedEvent(val margins: MarginOption) : ActivityControllerEvent()
    data class RemoteConfigChangedEvent(val remoteConfig: RemoteConfig) : ActivityControllerEvent()
    data class CancelOrderEvent(val orderPair: OrderPair) : ActivityControllerEvent()
    /**
     * amount may be null, so handlers must cope with a missing amount.
     */
    data class ClosePositionEvent(val currencyPair: String, val amount: BigDecimal?) : ActivityControllerEvent()
    /**
     * The number defaults to 0 when none is passed.
     */
    data class CancelWithdrawalEvent(val withdrawalNumber: Long = 0) : ActivityControllerEvent()
    /**
     * Like CancelWithdrawalEvent, the number defaults to 0.
     */
    data class CancelLoanEvent(val orderNumber: Long = 0) : ActivityControllerEvent()
    data class TimeConditionChangedEvent(val condition: TimeCondition) : ActivityControllerEvent()
    data class TimeSpanChangedEvent(val timeSpan: TimeSpan) : ActivityControllerEvent()
    data class MarginPositionClosed(val successMessage: String?) : ActivityControllerEvent()
    /**
     * As a plain class with no data, each instance equals only itself. Repeated refresh requests
     * are therefore never equal to one another.
     */
    class RefreshDataEvent : ActivityControllerEvent()
    class RefreshOrdersEvent : ActivityControllerEvent()
    class RefreshMarginEvent : ActivityControllerEvent()
    class RefreshLoansEvent : ActivityControllerEvent()
    class CancelBottomSheetDimissedEvent : ActivityControllerEvent()
}
