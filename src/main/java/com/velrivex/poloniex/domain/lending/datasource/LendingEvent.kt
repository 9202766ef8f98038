/*
 * Declares lending events; the only subtype, LoanOfferCancelled, carries no data.
 */
package com.velrivex.poloniex.domain.lending.datasource

abstract class LendingEvent {
    class LoanOfferCancelled : LendingEvent()
}
