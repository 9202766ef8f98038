/*
 * Holds one currency's hourly borrow rate, kept as a string.
 */
package com.velrivex.poloniex.domain.model

data class BorrowRate(
    val id: String,
    val currencyName: String,
    val hourlyBorrowRate: String
)
