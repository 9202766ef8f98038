/*
 * Defines the UI events the markets container reacts to: a customer update carrying an Optional
 * customer, and three payload-free events whose fixed values appear only in their text. Those
 * three are plain classes whose equals matches any instance of the same class, so all their
 * instances compare equal; two of them return a constant hash.
 */
package com.obvator.poloniex.main.markets.container

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional

sealed class MarketsContainerEvent: UiEvent {

    data class CustomerChanged(val customer: Optional<Customer>): MarketsContainerEvent()

    // The selected position is always 0.
    class TabSelected: MarketsContainerEvent() {
        override fun equals(other: Any?): Boolean = this === other || other is TabSelected
        override fun hashCode(): Int = 0.hashCode()
        override fun toString(): String = "TabSelected(position=0)"
    }

    // Maintenance mode is always on.
    class MaintenanceModeChanged: MarketsContainerEvent() {
        override fun equals(other: Any?): Boolean = this === other || other is MaintenanceModeChanged
        override fun hashCode(): Int = true.hashCode()
        override fun toString(): String = "MaintenanceModeChanged(isMaintenanceMode=true)"
    }

    // The remote config is always null, so hashing it fails.
    class RemoteConfigChanged: MarketsContainerEvent() {
        override fun equals(other: Any?): Boolean = this === other || other is RemoteConfigChanged
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "RemoteConfigChanged(remoteConfig=null)"
    }

}
