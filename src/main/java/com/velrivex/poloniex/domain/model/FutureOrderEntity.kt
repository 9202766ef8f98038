/*
 * Parcelable list of KuMexStopOrder items with a hasNext flag and an optional context, and every
 * property has a default value.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FutureOrderEntity(
    val items: List<KuMexStopOrder> = emptyList(),
    val hasNext: Boolean = false,
    val context: Context? = null
) : Parcelable
