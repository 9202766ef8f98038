/*
 * Wraps an outcome as either Success with data or Failure with a Throwable; Failure extends
 * Results<Nothing>, so it fits any Results<T>.
 */
package com.velrivex.poloniex.domain.model

sealed class Results<out T> {
    data class Success<out T>(val data: T) : Results<T>()
    data class Failure(val error: Throwable) : Results<Nothing>(){
        val errorMessage: String?
            get() = error.message
    }
    companion object{
        /**
         * Typing the return as Results<T> lets callers skip casting Failure.
         */
        fun <T> failure(error: Throwable): Results<T>{
            return Failure(error)
        }

        fun <T> success(result: T): Results<T> {
             return Success(result)
        }
    }
}
