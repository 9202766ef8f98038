/*
 * Pairs a nullable users string with a required AirdropCalendarProjectPage.
 */
package com.velrivex.poloniex.domain.model

data class AirdropCalendarOverviewBean(
    val users: String?,
    val projectPage: AirdropCalendarProjectPage,
)
