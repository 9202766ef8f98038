/*
 * Implements CrossMarginService by forwarding to the Retrofit interface, adding only a scheduler.
 */
package com.velrivex.poloniex.apix.crossmargin

import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import javax.inject.Inject

class XApiCrossMarginService @Inject constructor(
    private val api: CrossMarginApi
) : CrossMarginService {

    /**
     * subscribeOn runs the request on the io pool, whatever thread subscribes.
     */
    override fun enableCrossMargin(): Single<Result<Response<String>>> = api.enableCrossMargin().subscribeOn(Schedulers.io())
}
