/*
 * Defines the id, display name, rate and trend that an alert exposes.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

interface PoloAlert {
    val poloAlertId: String
    val displayName: String
    val poloAlertRate: BigDecimal
    val poloAlertTrend: Alert.Trend
}
