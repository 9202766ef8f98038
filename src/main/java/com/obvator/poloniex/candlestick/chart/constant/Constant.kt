/*
 * Declares an empty class named Constant with no members or behavior.
 */
package com.obvator.poloniex.candlestick.chart.constant

class Constant
