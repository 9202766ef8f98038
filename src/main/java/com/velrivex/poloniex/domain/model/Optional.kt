package com.velrivex.poloniex.domain.model

/**
 * A value that may be absent, for streams that cannot carry null.
 */
data class Optional<out T>(val value: T?) {
    val isPresent: Boolean
        get() = value != null

    val orNull: T?
        get() = value

    fun get(): T = value ?: throw NoSuchElementException("No value present")
}
