/*
 * Declares a marker interface with no members, so implementing it requires nothing.
 */
package com.obvator.poloniex.main.nts.markets

interface MarketDetailsPageListener
