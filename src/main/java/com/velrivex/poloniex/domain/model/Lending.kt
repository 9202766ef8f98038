/*
 * Pairs a list of active loans with a list of open offers.
 */
package com.velrivex.poloniex.domain.model

data class Lending(
    val activeLoans: List<ActiveLoan>,
    val openOffers: List<OpenOffer>
)
