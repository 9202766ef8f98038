/*
 * Declares one call that, given an Int limit, emits a single Result wrapping a Response holding a
 * Notice list.
 */
package com.velrivex.poloniex.data.notices.datasource

import com.velrivex.poloniex.domain.model.Notice
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface NoticesService {
    fun getNotices(limit: Int): Single<Result<Response<List<Notice>>>>
}
