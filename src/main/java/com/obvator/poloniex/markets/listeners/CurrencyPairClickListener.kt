/*
 * Marker interface that declares no members of its own.
 */
package com.obvator.poloniex.markets.listeners

interface CurrencyPairClickListener
