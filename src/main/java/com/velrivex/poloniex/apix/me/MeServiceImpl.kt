/*
 * Implements MeService by delegating each call to the injected MeApi and turning every Single into
 * an Observable.
 */
package com.velrivex.poloniex.apix.me

import com.velrivex.poloniex.data.me.datasource.MeService
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.me.ClickCornerRequest
import com.velrivex.poloniex.domain.model.me.UserCorner
import io.reactivex.Observable
import javax.inject.Inject

class MeServiceImpl @Inject constructor(
    private val api: MeApi,
) : MeService {
    /**
     * Wraps the bare id in a ClickCornerRequest, so the id is the only value sent; the Observable
     * emits at most one item, then completes or errors just as the Single does.
     */
    override fun clickCorner(id: Long): Observable<Result<Response<VoidEntity>>> {
        return api.clickCorner(ClickCornerRequest(id)).toObservable()
    }
    
    /**
     * Nothing here caches the list, so every caller gets the result of its own request.
     */
    override fun userCornerList(): Observable<Result<Response<List<UserCorner>>>> {
        return api.userCornerList().toObservable()
    }
    
}
