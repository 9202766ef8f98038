/*
 * Chooses a call adapter from a service method's declared return type. Completable goes to a
 * no-value adapter, Call to ResponseAdapter, and any other type to the Rx adapter, with the inner
 * type argument as its response type.
 */
package com.belbetor.commonapi.adapters

import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RxJavaCallAdapterFactory(private val moshi: Moshi) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        // Completable has no type argument, so it must be handled before the ParameterizedType
        // cast below.
        if (rawType == Completable::class.java) {
            return RxJavaCallAdapter<Void>(Void::class.java, false, moshi)
        }
        // For a return type such as Single<Result<User>>, this is Result<User>, and the response
        // type below becomes User. An inner type without type arguments makes the cast throw.
        val returnObservable = getParameterUpperBound(0, returnType as ParameterizedType)
        val isSingle = rawType === Single::class.java
        if (rawType == Call::class.java) {
            val responseType = getParameterUpperBound(0, returnObservable as ParameterizedType)
            return RxJavaCallAdapter.ResponseAdapter<Any>(responseType, moshi)
        }
        val responseType = getParameterUpperBound(0, returnObservable as ParameterizedType)
        return RxJavaCallAdapter<Any>(responseType, isSingle, moshi)
    }
}
