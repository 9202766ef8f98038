/*
 * Carries three platform status strings under their given field names.
 */
package com.velrivex.poloniex.domain.model

data class PlatformStatus(val MM: String, val POM: String, val EMMB: String)
