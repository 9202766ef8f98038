/*
 * Singleton holder that exposes the injected cross-margin repository; it adds no behaviour of its
 * own.
 */
package com.velrivex.poloniex.domain.crossmargin

import com.velrivex.poloniex.domain.crossmargin.datasource.CrossMarginRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CrossMarginManager @Inject constructor(
    val crossMarginRepository: CrossMarginRepository
)
