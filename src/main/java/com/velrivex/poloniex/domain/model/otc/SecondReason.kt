/*
 * Immutable Parcelable record pairing an integer code and sort value with text.
 */
package com.velrivex.poloniex.domain.model.otc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondReason(
    val code: Int,
    val sort: Int,
    val value: String
) : Parcelable
