/*
 * Parcelable data holder for a name, id, symbol and optional KuMexInfo, all defaulted; only
 * checked can change after construction.
 */
package com.obvator.poloniex.main.activity.search

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class PairBean(
    val name: String = "",
    val id: String = "",
    var checked: Boolean = false,
    val symbol: String = "",
    val kuMexInfo: KuMexInfo? = null
) :Parcelable
