/*
 * Feeds RxJavaCallAdapterFactory a hand-made call and checks what the resulting Single emits.
 * single() gets the factory's adapter for Single<Result<String>> and checks that its response type
 * is String. It then wraps a FakeCall whose execute returns or throws whatever the test supplies,
 * and blocks for the emitted Result. Responses and exceptions alike arrive as Result items,
 * Success or Failure, rather than as errors of the Single.
 */
package com.belbetor.commonapi.adapters

import com.belbetor.commonapi.model.ApiError
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class RxJavaCallAdapterFactoryTest {

    /**
     * execute only runs the given answer, so a throwing lambda stands for a failed call; enqueue
     * throws, so these tests pass only while the adapter executes the call synchronously.
     */
    private class FakeCall(private val answer: () -> Response<Any?>) : Call<Any?> {
        private var canceled = false
        override fun execute(): Response<Any?> = answer()
        override fun enqueue(callback: Callback<Any?>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() { canceled = true }
        override fun isCanceled() = canceled
        /**
         * A clone keeps the same answer, so a cloned call behaves like the original.
         */
        override fun clone(): Call<Any?> = FakeCall(answer)
        override fun request(): Request = Request.Builder().url("http://localhost/").build()
        override fun timeout(): Timeout = Timeout()
    }

    @Suppress("UNCHECKED_CAST")
    private fun single(answer: () -> Response<Any?>): Result<*> {
        val type = Types.newParameterizedType(
            Single::class.java,
            Types.newParameterizedType(Result::class.java, String::class.java)
        )
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        val adapter = RxJavaCallAdapterFactory(Moshi.Builder().build())
            .get(type, emptyArray(), retrofit) as CallAdapter<Any?, Any>
        assertEquals(String::class.java, adapter.responseType())
        return (adapter.adapt(FakeCall(answer)) as Single<Result<*>>).blockingGet()
    }

    @Test
    fun apiCallGivesSuccessForBodyAndFor204() {
        assertEquals(Result.Success("ok"), single { Response.success("ok") })
        // A 204 with no body must still be Success, carrying null.
        assertEquals(Result.Success(null), single { Response.success<Any?>(204, null as Any?) })
    }

    @Test
    fun unknownErrorBodyAndTransportErrorBecomeFailureItems() {
        val plain = "busy".toResponseBody("text/plain".toMediaType())
        // A plain-text body that is not the API's error format gives code -1 and an empty message.
        assertEquals(Result.Failure(-1, ""), single { Response.error(503, plain) })
        assertEquals(Result.Failure(detail = "banned"), single { throw ApiError.Exception("banned") })
        assertEquals(Result.Failure(detail = null), single { throw java.io.IOException("down") })
    }
}
