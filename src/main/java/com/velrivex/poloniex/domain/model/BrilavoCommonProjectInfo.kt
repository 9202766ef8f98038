/*
 * Pairs a project identifier with its symbol as one value.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoCommonProjectInfo(
    val projectId: String,
    val projectSymbol: String
)
