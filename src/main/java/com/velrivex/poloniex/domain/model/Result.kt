package com.velrivex.poloniex.domain.model

/**
 * Outcome of a call: Success carries the value, Failure the server status and its detail text.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val status: Int = -1, val detail: String? = null) : Result<Nothing>()

    val isSuccess: Boolean
        get() = this is Success

    /**
     * Both handlers return this so they chain.
     */
    inline fun onSuccess(handle: (T) -> Unit): Result<T> {
        if (this is Success) {
            handle(value)
        }
        return this
    }

    inline fun onFailure(handle: (Int, String?) -> Unit): Result<T> {
        if (this is Failure) {
            handle(status, detail)
        }
        return this
    }

    /**
     * The value, or a Failure thrown as an ApiError with its status and detail.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw ApiError(status, detail)
    }

    companion object {
        fun <T> success(value: T): Result<T> = Success(value)

        fun <T> failure(status: Int = -1, detail: String? = null): Result<T> = Failure(status, detail)

        fun <T> failure(detail: String?): Result<T> = Failure(detail = detail)

        fun <T> failure(error: Throwable): Result<T> = Failure(detail = error.message)
    }
}
