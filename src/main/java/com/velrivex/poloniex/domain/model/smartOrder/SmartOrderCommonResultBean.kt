/*
 * Carries the algoOrderId returned by a smart-order call.
 */
package com.velrivex.poloniex.domain.model.smartOrder

data class SmartOrderCommonResultBean(val algoOrderId: String)
