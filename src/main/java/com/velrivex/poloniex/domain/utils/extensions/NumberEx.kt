/*
 * Null fallbacks for numbers: zero for Double, eight for Int.
 */
package com.velrivex.poloniex.domain.utils.extensions

/**
 * Number extension
 * doubleOrZero
 * intOrDefault
 */
fun Double?.doubleOrZero(): Double {
    return this ?: 0.0
}

fun Int?.intOrDefault(): Int {
    return this ?: 8
}
