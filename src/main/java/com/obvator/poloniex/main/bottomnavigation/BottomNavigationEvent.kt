/*
 * Lists the events the bottom-navigation presenter folds into its state. Customer, session and
 * screen events replace the matching field. The reducer returns the state unchanged for
 * RemoteConfigChanged and MarginBalancesChanged.
 */
package com.obvator.poloniex.main.bottomnavigation

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.Session

sealed class BottomNavigationEvent : UiEvent {

    data class SessionChangedEvent(val session: Session) : BottomNavigationEvent()
    /**
     * A null customer clears the customer in the state, which the controller sees as "not
     * configured".
     */
    data class CustomerChangedEvent(val customer: Customer?) : BottomNavigationEvent()
    data class ScreenChanged(val screen: BottomNavigationScreen) : BottomNavigationEvent()
    data class RemoteConfigChanged(val remoteConfig: RemoteConfig) : BottomNavigationEvent()
    data class MarginBalancesChanged(val marginLiquidation: Boolean = false) :
        BottomNavigationEvent()
}
