/*
 * Wraps a Retrofit call so that each path through enqueue reaches the caller's callback as a
 * successful Response holding a Result. HTTP errors and transport failures become Result.Failure
 * instead of going to onFailure. Only asynchronous use through enqueue works. Cancel, request and
 * the state queries go straight to the wrapped call, and clone wraps a clone of it with the same
 * Moshi instance.
 */
package com.belbetor.commonapi

import com.velrivex.poloniex.domain.model.Result
import com.belbetor.commonapi.model.ApiError
import com.belbetor.commonapi.model.ErrorResponse
import com.belbetor.commonapi.model.ErrorResponse2
import com.belbetor.commonapi.model.ErrorResponse3
import com.squareup.moshi.Moshi
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCall<T>(private val delegate: Call<Any?>, private val moshi: Moshi) :
    Call<Result<T>> {
    override fun clone(): Call<Result<T>> {
        return ResponseCall(delegate.clone(), moshi)
    }

    override fun execute(): Response<Result<T>> {
        throw UnsupportedOperationException("ResponseCall doesn't support execute")
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        return delegate.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // Any non-null body becomes Result.Success whatever the status code, and the cast
                // to T is unchecked.
                if (response.body() != null) {
                    callback.onResponse(this@ResponseCall, Response.success(Result.Success(response.body() as T)))
                } else if (response.code() == 204 && response.body() == null) {
                    // No content: report success without a body
                    callback.onResponse(this@ResponseCall, Response.success(Result.Success(null as T)))
                } else {
                    // These defaults survive when the error body matches no known format or its
                    // parsing fails: an empty message and code -1.
                    var errorMessage : String = ""
                    var code : Int = -1
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // Calling string() consumes the error body, so it is read once and the
                        // same text is reused for every parse attempt.
                        val bodyStr = errorBody.string()
                        // The format is picked by substring checks on the raw text: a body
                        // containing statusCode is read as ErrorResponse2 with nested error
                        // fields. runCatching swallows parse errors, which leaves the defaults in
                        // place.
                        if (bodyStr.contains("statusCode")) {
                            runCatching {
                                moshi.adapter(ErrorResponse2::class.java).fromJson(bodyStr)!!.let{
                                    errorMessage = it.error.message
                                    code = it.error.statusCode
                                }
                            }
                        } else if (bodyStr.contains("code") && bodyStr.contains("message") && bodyStr.contains("data")) {
                            // Bodies containing the code, message and data keys are tried as
                            // ErrorResponse3 first, and a null message keeps the empty default.
                            val result = runCatching {
                                moshi.adapter(ErrorResponse3::class.java).fromJson(bodyStr)!!.let {
                                    if (it.message != null) errorMessage = it.message
                                    code = it.code
                                }
                            }
                            // ErrorResponse is tried only when ErrorResponse3 parsing throws; its
                            // error string becomes the message and the code stays -1.
                            if (result.isFailure) {
                                // Fall back to the plain error format
                                runCatching {
                                    moshi.adapter(ErrorResponse::class.java).fromJson(bodyStr)!!.let {
                                        errorMessage = it.error
                                        code = -1
                                    }
                                }
                            }
                        }
                        // Whenever an error body exists, the HTTP status is dropped. For example,
                        // a 500 with unrecognised text yields a Failure with code -1 and an empty
                        // message.
                        callback.onResponse(this@ResponseCall, Response.success(Result.Failure(code, errorMessage)))
                    } else {
                        // Without an error body, the HTTP status code and reason phrase are
                        // reported directly.
                        callback.onResponse(
                            this@ResponseCall,
                            Response.success(Result.Failure(response.code(), response.message()))
                        )
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()

                // ApiErrorConverter throws ApiError.Exception when a body carries an error
                // message, and its error value is passed on as the detail; any other throwable
                // gives a null detail.
                val errorCode: String? = if (t is ApiError.Exception) {
                    t.error
                } else {
                    null
                }

                // Transport failures are also delivered through onResponse, so the caller's
                // onFailure is never invoked from here.
                callback.onResponse(
                    this@ResponseCall,
                    Response.success(Result.Failure(detail = errorCode))
                )
            }
        })
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    /**
     * Returns a fresh Timeout rather than the wrapped call's timeout.
     */
    override fun timeout(): Timeout {
        return Timeout()
    }

    companion object
}
