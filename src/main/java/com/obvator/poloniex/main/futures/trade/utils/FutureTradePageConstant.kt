/*
 * Declares an empty class that holds no fields or methods.
 */
package com.obvator.poloniex.main.futures.trade.utils

class FutureTradePageConstant
