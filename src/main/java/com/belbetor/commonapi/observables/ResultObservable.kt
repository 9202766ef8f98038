/*
 * Turns the raw Response stream from CallExecuteObservable into Result items, so callers receive
 * failures as emitted values rather than error signals. A non-null body or a 204 becomes
 * Result.Success. An error body is parsed with Moshi into one of three error shapes, chosen by
 * substring checks on its text. A transport exception becomes a Failure followed by onComplete.
 */
package com.belbetor.commonapi.observables

import com.velrivex.poloniex.domain.model.Result
import com.belbetor.commonapi.model.ApiError
import com.belbetor.commonapi.model.ErrorResponse
import com.belbetor.commonapi.model.ErrorResponse2
import com.belbetor.commonapi.model.ErrorResponse3
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Response

internal class ResultObservable<T>(
    private val upstream: CallExecuteObservable<T>,
    private val moshi: Moshi
) :
    Observable<Result<T?>>() {

    override fun subscribeActual(observer: Observer<in Result<T?>>) {
        val result = ResultObserver<T>(observer)
        upstream.subscribe(result)
    }

    private inner class ResultObserver<R> constructor(
        private val observer: Observer<in Result<T?>>
    ) : Observer<Any> {

        /**
         * The upstream disposable is passed straight through, so disposing the result cancels the
         * cloned call.
         */
        override fun onSubscribe(disposable: Disposable) {
            observer.onSubscribe(disposable)
        }

        override fun onNext(t: Any) {
            // Upstream emits Response<T?>, so this unchecked cast holds.
            val response = t as Response<T>
            when {
                response.body() != null -> observer.onNext(Result.Success(response.body()))
                // Only reached with a null body; a 204 No Content yields Success(null) rather than
                // a failure.
                response.code() == 204 && response.body() == null -> observer.onNext(
                    Result.Success(
                        null
                    )
                )
                else -> {
                    // These defaults remain when the body matches no known shape, so such a
                    // failure has code -1.
                    var message = ""
                    var code = -1
                    val bodyStr = response.errorBody()
                    if (bodyStr != null) {
                        // string() consumes the error body, so it is read once and the text is
                        // reused for every parse.
                        val str = bodyStr.string()

                        // Nested shape, e.g. {"error":{"statusCode":401,"message":"x"}} gives code
                        // 401 and message x.
                        if (str.contains("statusCode")) {
                            message =
                                moshi.adapter(ErrorResponse2::class.java).fromJson(str)!!.error.message
                            code =
                                moshi.adapter(ErrorResponse2::class.java).fromJson(str)!!.error.statusCode
                        } else if (str.contains("code") && str.contains("message") && str.contains("data")) {
                            // Flat shape with code, message and data keys; if parsing it throws,
                            // the text is reparsed as a plain {"error": "..."} object with code
                            // -1.
                            var crash = false
                            try {
                                // A null message keeps the value set before.
                                message =
                                    moshi.adapter(ErrorResponse3::class.java).fromJson(str)!!.message ?: message
                                code =
                                    moshi.adapter(ErrorResponse3::class.java).fromJson(str)!!.code
                            } catch (e: Throwable) {
                                crash = true
                            }

                            if (crash) {
                                message =
                                    moshi.adapter(ErrorResponse::class.java).fromJson(str)!!.error
                                code = -1
                            }
                        }
                        observer.onNext(Result.Failure(code, message))
                    } else {
                        // Without an error body, the HTTP status code and reason phrase are used.
                        observer.onNext(Result.Failure(response.code(), response.message()))
                    }
                }
            }
        }

        override fun onComplete() {
            observer.onComplete()
        }

        /**
         * Upstream errors become a Failure item whose detail is the text of an ApiError.Exception,
         * or null for any other throwable.
         */
        override fun onError(throwable: Throwable) {
            throwable.printStackTrace()
            try {
                observer.onNext(
                    Result.Failure(
                        detail = (throwable as? ApiError.Exception)?.error
                    )
                )
            } catch (inner: Throwable) {
                // If the downstream onNext throws, that throwable is sent as onError; if that
                // throws too, both go to the global handler.
                try {
                    observer.onError(inner)
                } catch (inner2: Throwable) {
                    Exceptions.throwIfFatal(inner2)
                    RxJavaPlugins.onError(CompositeException(inner, inner2))
                }
                return
            }

            // Upstream has terminated with the error, so the stream is completed after the Failure
            // item.
            observer.onComplete()
        }
    }
}
