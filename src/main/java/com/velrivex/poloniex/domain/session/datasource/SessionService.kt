/*
 * Remote session operations, each delivering one Result through an RxJava Single.
 */
package com.velrivex.poloniex.domain.session.datasource

import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface SessionService {
    fun loadSession(value: String): Single<out Result<*>>

    fun signOut(): Single<Result<*>>
}
