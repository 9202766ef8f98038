/*
 * Parcelable reference whose three fields all have defaults, so it can be built without arguments.
 */
package com.velrivex.poloniex.domain.model.reward

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponRef(
    var id: String = "",
    var name: String = "",
    var symbolUnified: String? = ""
) : Parcelable
