package com.velrivex.poloniex.data.crossmargin.datasource

import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface CrossMarginService {
    /**
     * Emits one Result per subscription and then completes, as a Single does.
     */
    fun enableCrossMargin(): Single<Result<Boolean>>
}
