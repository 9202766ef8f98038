/*
 * Wraps an optional hex color string, and hex may be null.
 */
package com.velrivex.poloniex.domain.model

data class HomeColor(
    val hex: String?
)
