/*
 * Supplies a Retrofit Converter.Factory for response bodies, with a nested generic converter that
 * buffers and copies a ResponseBody before closing the original.
 */
package com.velrivex.poloniex.apiwallet

import com.belbetor.commonapi.model.ApiError
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class ApiErrorConverterFactory : retrofit2.Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        Types.d(ApiError::class.java, type)
        throw NullPointerException()
    }

    internal class ApiErrorConverter<T> : Converter<ResponseBody, T> {

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T? {

            val bufferedSource = value.source()
            // Asking for Long.MAX_VALUE makes the source load the whole body into its buffer, and
            // cloning that buffer copies the bytes without consuming them, so the new body can be
            // read on its own.
            bufferedSource.request(Long.MAX_VALUE)
            val buffer = bufferedSource.buffer().clone()
            val clonedBody = ResponseBody.create(value.contentType(), value.contentLength(), buffer)
            val clonedBufferedSource = clonedBody.source()
            clonedBufferedSource.request(Long.MAX_VALUE)
            val clonedBuffer = clonedBufferedSource.buffer().clone()
            ResponseBody.create(clonedBody.contentType(), clonedBody.contentLength(), clonedBuffer)
            // use closes the original body whether the block returns or throws.
            value.use {
                throw NullPointerException()
            }
        }
    }
}
