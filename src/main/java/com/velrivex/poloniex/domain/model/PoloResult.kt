/*
 * Represents an outcome as either Success, whose data may be null, or Failure, which holds a
 * Throwable. onSuccess and onFailure each run their callback only for the matching case and return
 * the same object, so calls can chain.
 */
package com.velrivex.poloniex.domain.model

sealed class PoloResult<out T> {
    data class Success<T>(val data: T?) : PoloResult<T>()
    data class Failure(val error: Throwable) : PoloResult<Nothing>() {
        /**
         * Gives -1 whenever the error is not an ApiError.
         */
        val errorCode: Int
            get() = (error as? ApiError)?.code ?: -1

        val errorMessage: String?
            get() = error.message
    }

    fun onSuccess(handle: (T?) -> Unit): PoloResult<T> {
        if (this is Success) {
            handle(data)
        }
        return this
    }

    fun onFailure(handle: (Int, String?) -> Unit): PoloResult<T> {
        if (this is Failure) {
            handle(errorCode, errorMessage)
        }
        return this
    }

    companion object {
        fun <T> success(result: T?): PoloResult<T> = Success(result)

        /**
         * Passes the throwable through ApiError.create before wrapping it, unlike the
         * code-and-message overload below.
         */
        fun <T> failure(error: Throwable): PoloResult<T> = Failure(ApiError.create(error))

        fun <T> failure(
            code: Int = -1,
            message: String? = null
        ): PoloResult<T> = Failure(ApiError(code, message))
    }
}
