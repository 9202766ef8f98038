/*
 * Declares an empty TraderHelper class with no members or behaviour.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

class TraderHelper
