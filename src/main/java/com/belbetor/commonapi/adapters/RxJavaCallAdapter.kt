/*
 * Adapts Retrofit calls into RxJava types. The main adapter feeds the call through
 * CallExecuteObservable and ResultObservable and returns a Single or a Completable.
 * ResponseAdapter instead wraps the call in ResponseCall for callback use.
 */
package com.belbetor.commonapi.adapters

import com.belbetor.commonapi.ResponseCall
import com.belbetor.commonapi.observables.CallExecuteObservable
import com.belbetor.commonapi.observables.ResultObservable
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class RxJavaCallAdapter<R : Any>(
    private val responseType: Type,
    private val singleResult: Boolean,
    private val moshi: Moshi
) :
    CallAdapter<R, Any> {

    override fun responseType() = responseType

    override fun adapt(call: Call<R>): Any {
        val observable = CallExecuteObservable<R>(call as Call<R?>)
        val resource: Observable<*> = ResultObservable<R>(observable, moshi)
        // When singleResult is true, singleOrError fails unless exactly one item is emitted;
        // otherwise ignoreElements keeps only completion or error.
        return if (singleResult) {
            resource.singleOrError()
        } else {
            resource.ignoreElements()
        }
    }

    class ResponseAdapter<R : Any>(
        private val successType: Type,
        private val moshi: Moshi
    ) : CallAdapter<R, Any> {
        override fun adapt(call: Call<R>): Any {
            // The unchecked cast lets ResponseCall wrap a call whatever its declared body type.
            return ResponseCall<R>(call as Call<Any?>, moshi)
        }

        override fun responseType(): Type {
            return successType
        }
    }
}
