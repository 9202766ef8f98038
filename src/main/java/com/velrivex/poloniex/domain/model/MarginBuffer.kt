/*
 * Holds two integer margin thresholds and a buffer amount stored as text.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class MarginBuffer(
    val lowLevel: Int, // 中档保证金阈值（小于该值为low级别）
    val highLevel: Int, // 高档保证金阈值（大于该值为high级别）
    val buffer: String // 距离爆仓的保证金缓冲区
): Parcelable, java.io.Serializable
