/*
 * Display-ready row data for the delisting dialog; text fields arrive preformatted, and
 * delistingDays below 30 turns the row's date red.
 */
package com.obvator.poloniex.main.withdrawal.v3.dialog

data class UpcomingTokenDelisting(
    val iconUrl: String?,
    val currency: String,
    val amount: String,
    val fiatAmount: String,
    val delistingDate: String,
    val delistingDays: Int,
)
