package com.velrivex.poloniex.domain.model

/**
 * Remote properties; marginLeverage is the leverage text shown for margin.
 */
data class RemoteConfigProperties(val marginLeverage: String)
