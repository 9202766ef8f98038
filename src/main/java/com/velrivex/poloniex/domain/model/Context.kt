/*
 * Parcelable holder of one mutable index that defaults to -1; @Parcelize generates the parceling
 * code.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Context(
    var index: Int = -1
) : Parcelable
