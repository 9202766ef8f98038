/*
 * Carries a list of ids plus customer and merchant reference strings.
 */
package com.velrivex.poloniex.apipolo.model

/**
 * All four fields are non-null.
 */
data class IxrerexInfoEntity(
    val uniqueIds: List<String>,
    val customerId: String,
    val merchantScanReference: String,
    val merchantReportingCriteria: String
)
