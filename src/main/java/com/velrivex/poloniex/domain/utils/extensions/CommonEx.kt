/*
 * Shares one single-thread executor and converts dp to pixels using the context's display density.
 */
package com.velrivex.poloniex.domain.utils.extensions

import android.content.Context

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

fun Context.dpToPx(dp: Float): Float {
    val density = this.resources.displayMetrics.density
    // Adding 0.5 makes a later truncation round to nearest: density 2.0 and 10 dp give 20.5.
    return dp * density + 0.5f
}

fun Context.dpToPxInt(dp: Int): Float {
    val density = this.resources.displayMetrics.density
    return dp * density + 0.5f
}
