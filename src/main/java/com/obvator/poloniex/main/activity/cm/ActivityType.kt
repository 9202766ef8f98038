/*
 * Defines the closed set of activity categories as singleton objects, each holding the string
 * resource id of its title. The sealed base class is Serializable and has a fixed version id.
 */
package com.obvator.poloniex.main.activity.cm

import androidx.annotation.StringRes
import com.obvator.poloniex.R
import java.io.Serializable

sealed class ActivityType(
    @StringRes
    val titleId: Int,
) : Serializable {

    object Wallet : ActivityType(R.string.activity_filter_tab_wallet)
    object Spot : ActivityType(R.string.spot)
    object Futures : ActivityType(R.string.futures)
    object Earn : ActivityType(R.string.earn)

    companion object {
        const val serialVersionUID: Long = 2000
    }

}
