/*
 * Holds bids and asks as DoubleArray lists; @Keep protects the class from shrinking.
 */
package com.cylabex.kumex.entity

import androidx.annotation.Keep

@Keep
data class OrderBook(var bids: List<DoubleArray>, var asks: List<DoubleArray>)
