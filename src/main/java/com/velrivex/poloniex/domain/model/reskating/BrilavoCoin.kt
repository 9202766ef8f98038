/*
 * Holds a project entry whose operationState and icon can change after construction;
 * exchangeSymbolList may be null.
 */
package com.velrivex.poloniex.domain.model.reskating

data class BrilavoCoin(
    val projectId: String,
    val projectSymbol: String,
    var operationState: Int,
    val exchangeSymbolList: List<String>?,
    var projectSymbolIcon: String? = null
)
