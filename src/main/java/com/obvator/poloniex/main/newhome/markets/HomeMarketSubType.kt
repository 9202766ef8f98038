/*
 * Two market kinds as plain enum constants: spot and futures.
 */
package com.obvator.poloniex.main.newhome.markets

enum class HomeMarketSubType {
    SPOT,
    FUTURES
}
