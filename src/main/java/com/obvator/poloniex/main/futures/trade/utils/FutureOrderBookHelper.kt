/*
 * Declares an empty class with no members, state or behavior.
 */
package com.obvator.poloniex.main.futures.trade.utils

class FutureOrderBookHelper
