/*
 * Converts response bodies with Moshi, but first checks whether the same JSON parses as an
 * ApiError carrying an error message; if it does, an ApiError.Exception is thrown instead of a
 * value being returned. For each type the factory builds two Moshi converters, one for the plain
 * type and one for ApiError parameterized by it. The converter loads the body into memory so both
 * can read it.
 */
package com.belbetor.commonapi.converters

import com.belbetor.commonapi.model.ApiError
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiErrorConverterFactory(moshi: Moshi) : Converter.Factory() {

    private val moshiConverterFactory: MoshiConverterFactory =
        MoshiConverterFactory.create(moshi)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // For example, a User response yields ApiError<User> for the error-shaped parse.
        val apiErrorType = Types.newParameterizedType(ApiError::class.java, type)

        val delegate = moshiConverterFactory.responseBodyConverter(
            type, annotations, retrofit
        ) as Converter<ResponseBody, Any>

        val errorDelegate = moshiConverterFactory.responseBodyConverter(
            apiErrorType, annotations, retrofit
        ) as Converter<ResponseBody, ApiError>

        return ApiErrorConverter(delegate, errorDelegate)
    }

    class ApiErrorConverter<T>(
        private val delegate: Converter<ResponseBody, T>,
        private val errorDelegate: Converter<ResponseBody, ApiError>
    ) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T {
            // Buffer the body so it can be read once for the error check and once for the result
            val copied = value.source().run {
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer,
                // and clone copies it so the parses below read from their own copies.
                request(Long.MAX_VALUE)
                buffer.clone()
            }
            val responseBody = ResponseBody.create(value.contentType(), value.contentLength(), copied)

            // A JsonDataException from a body not shaped like ApiError is swallowed so normal
            // conversion still runs; other exceptions propagate.
            try {

                // A second clone is needed because converting consumes the buffer it reads;
                // reading copied directly would leave responseBody empty.
                val error: ApiError? = errorDelegate.convert(
                    ResponseBody.create(value.contentType(), value.contentLength(), copied.clone())
                )

                // A null result or a null error field falls through to normal conversion, and only
                // a non-null message raises the exception.
                error?.let {
                    val message = it.error
                    if (message != null) {
                        val apiException = ApiError.Exception(message)
                        throw apiException
                    }
                }
            }
            catch (exception: JsonDataException) {
            }

            // The !! makes a JSON null body fail with a NullPointerException instead of returning
            // null.
            return delegate.convert(responseBody)!!
        }
    }
}
