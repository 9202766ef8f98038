/*
 * Has a single case, an event signalling that a margin position was closed.
 */
package com.velrivex.poloniex.domain.margin

sealed class MarginEvent {
    class MarginPositionClosed : MarginEvent()
}
