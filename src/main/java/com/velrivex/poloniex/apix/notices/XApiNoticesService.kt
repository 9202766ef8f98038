/*
 * Adapts NoticesApi to the NoticesService data-source interface. It passes the limit straight
 * through and adds no mapping, caching or error handling.
 */
package com.velrivex.poloniex.apix.notices

import com.velrivex.poloniex.data.notices.datasource.NoticesService
import com.velrivex.poloniex.domain.model.Notice
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class XApiNoticesService @Inject constructor(
    private val api: NoticesApi
) : NoticesService {

    override fun getNotices(limit: Int): Single<Result<Response<List<Notice>>>> {
        // Subscription happens on the IO scheduler, so callers may subscribe from the main thread
        // without starting the request there.
        return api.getNotices(limit)
            .subscribeOn(Schedulers.io())
    }
}
