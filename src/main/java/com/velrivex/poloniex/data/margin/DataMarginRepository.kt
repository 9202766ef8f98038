/*
 * Binds a MarginService and a MarginStore to the domain MarginRepository contract.
 */
package com.velrivex.poloniex.data.margin

import com.velrivex.poloniex.data.margin.datasource.MarginService
import com.velrivex.poloniex.data.margin.datasource.MarginStore
import com.velrivex.poloniex.domain.margin.datasource.MarginRepository

/**
 * The class has no body, so MarginRepository cannot declare abstract members.
 */
class DataMarginRepository(
    val marginService: MarginService,
    val marginStore: MarginStore
) : MarginRepository
