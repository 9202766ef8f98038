/*
 * Pairs a Long time with exact BigDecimal number and price values.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class MediaBean(val time:Long, val number:BigDecimal, val price:BigDecimal)
