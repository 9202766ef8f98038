package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.util.Date

/**
 * A balance adjustment made by the exchange, with the texts that explain it.
 */
data class Adjustment(
    val money: Money,
    val date: Date,
    val reason: String?,
    val title: String?,
    val shortTitle: String?,
    val description: String?,
    val shortDescription: String?,
    val help: String?
) : Serializable
