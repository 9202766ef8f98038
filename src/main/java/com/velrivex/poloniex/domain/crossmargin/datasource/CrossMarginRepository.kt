/*
 * Declares the single call that enables cross margin, returned as a Flowable of unspecified
 * element type.
 */
package com.velrivex.poloniex.domain.crossmargin.datasource

import io.reactivex.Flowable

interface CrossMarginRepository {
    fun enableCrossMargin(): Flowable<*>
}
