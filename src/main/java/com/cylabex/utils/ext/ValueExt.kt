/*
 * Gives nullable numbers, flags, strings and decimals a fallback through the elvis operator.
 * onClick, click and setClickAction all set the same kind of listener, which ignores the view and
 * runs the lambda.
 */
package com.cylabex.utils.ext

import android.view.View
import java.math.BigDecimal

// Null-safe values and click handling of the futures module.

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun Boolean?.orDefault(default: Boolean): Boolean = this ?: default

fun Int?.orDefault(default: Int): Int = this ?: default

fun String?.orDefault(default: String): String = this ?: default

/**
 * Parses default only when the receiver is null; a string that is not a number then throws
 * NumberFormatException.
 */
fun BigDecimal?.orDefault(default: String): BigDecimal = this ?: BigDecimal(default)

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * Gives the same result as orFalse: null and false both give false.
 */
fun Boolean?.isTrue(): Boolean = this == true

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.click(action: () -> Unit) = onClick(action)

fun View.setClickAction(action: () -> Unit) = onClick(action)
