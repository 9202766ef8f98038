package com.velrivex.poloniex.domain.model

/**
 * Every field defaults to an empty string, so IxrerexInfo() builds with no arguments.
 */
data class IxrerexInfo(
    val apiKey: String = "",
    val apiSecret: String = "",
    val customerId: String = "",
    val merchantScanReference: String = "",
    val merchantReportingCriteria: String = ""
)
