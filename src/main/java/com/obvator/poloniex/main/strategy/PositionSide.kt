/*
 * Two position directions, long and short, as a closed set of values.
 */
package com.obvator.poloniex.main.strategy

enum class PositionSide { LONG, SHORT }
