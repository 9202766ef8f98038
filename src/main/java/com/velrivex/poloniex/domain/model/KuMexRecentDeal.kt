/*
 * Holds one recent deal with nullable id, price, side, quantity, amount and time, parcelable for
 * passing between Android components.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Keep
@Parcelize
data class KuMexRecentDeal(
    val id: String?,
    val px: BigDecimal? = null,
    val side: String?,
    val qty: BigDecimal? = null,
    val amt: BigDecimal? = null,
    val cT: String?
) : Parcelable
