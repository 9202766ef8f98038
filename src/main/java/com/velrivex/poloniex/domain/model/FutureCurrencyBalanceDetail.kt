package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * unrealizedPNL = FutureCurrencyBalanceDetail.upl + FutureCurrencyBalanceDetail.isoUpl
 */
@Keep
@Parcelize
data class FutureCurrencyBalanceDetail(


    /**
     * Currency
     */
    val ccy: String? = null,

    /**
     * Equity of currency
     */
    val eq: BigDecimal? = null,

    /**
     * Isolated margin equity of currency
     */
    val isoEq: BigDecimal? = null,

    /**
     * Available balance of currency
     */
    var avail: BigDecimal? = null,

    /**
     * Unrealized PNL calculation
     */
    val upl: BigDecimal? = null,

    /**
     * isolated Available balance of currency
     */
    val isoAvail: BigDecimal? = null,

    /**
     * isolated held position of this currency
     */
    val isoHold: BigDecimal? = null,

    /**
     * Isolated unrealized PNL calculation
     */
    val isoUpl: BigDecimal? = null,

    /**
     * Cross initial margin requirement at the currency level
     */
    val im: BigDecimal? = null,

    /**
     * Cross maintenance margin requirement at the currency level
     */
    val mm: BigDecimal? = null,

    /**
     * max margin ratio
     */
    val mmr: BigDecimal? = null,
    /**
     * initial margin ratio
     */
    val imr: BigDecimal? = null,

    /**
     * Creation time
     */
    val cTime: String? = null,

    /**
     * Update time
     */
    val uTime: String? = null
) : Parcelable {

    /**
     *  unrealisedPNL
     */
    fun unRealisedPNL(): BigDecimal? {
        // Returns null when upl is null. When upl is set, a null isoUpl is treated as zero, because
        // BigDecimal.add does not accept null. The result's scale is the larger of the two scales:
        // 1.50 plus -0.5 gives 1.00.
        return upl?.add(isoUpl ?: BigDecimal.ZERO)

    }

}
