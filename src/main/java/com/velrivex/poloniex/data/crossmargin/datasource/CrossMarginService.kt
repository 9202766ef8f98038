/*
 * Enables cross margin, emitting one Result that wraps a Response carrying a String payload.
 */
package com.velrivex.poloniex.data.crossmargin.datasource

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface CrossMarginService {
    fun enableCrossMargin(): Single<Result<Response<String>>>
}
