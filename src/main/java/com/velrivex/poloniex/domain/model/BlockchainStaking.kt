/*
 * Parcelable pair of nullable strings, with the parcel writing and reading code generated by
 * @Parcelize.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockchainStaking(
    val aprPercentage: String?,
    val cta: String?
) : Parcelable
