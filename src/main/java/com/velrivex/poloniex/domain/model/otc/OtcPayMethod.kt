/*
 * Holds a payment method's name, id, recommend flag and optional colour and image, parcelable for
 * Android.
 */
package com.velrivex.poloniex.domain.model.otc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtcPayMethod(
    val color: String?,
    val name: String,
    val payMethodId: Int,
    val isRecommend: Boolean,
    val bankImage: String?
): Parcelable {
    /**
     * Same result as copy() with no arguments: a new instance with every field equal.
     */
    fun duplicate(): OtcPayMethod {
        return OtcPayMethod(
            color = color,
            name = name,
            payMethodId = payMethodId,
            isRecommend = isRecommend,
            bankImage = bankImage
        )
    }
    val safeColor: String
        get() {
            // Falls back when color is null, empty or lacks a leading '#', so "E59940" yields the
            // default; past this check color smart-casts to non-null.
            if (color.isNullOrEmpty() || !color.startsWith("#")) {
                return "#E59940"
            }
            return color
        }
}
