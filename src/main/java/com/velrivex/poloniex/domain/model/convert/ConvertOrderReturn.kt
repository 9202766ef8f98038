/*
 * Pairs a list of convert order details with a separate total record count.
 */
package com.velrivex.poloniex.domain.model.convert

data class ConvertOrderReturn(
    val totalRecords: Int,
    val dataList: List<ConvertOrderDetail>,
)
