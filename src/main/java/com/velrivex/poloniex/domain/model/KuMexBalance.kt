/*
 * Holds nullable balance figures and a list of detail entries as a Parcelable, so instances can be
 * passed between Android components. update overwrites the same mutable instance in place from a
 * FutureWsBalance, and totalBalance reads only the first detail entry.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Keep
@Parcelize
data class KuMexBalance(
    var state: String? = null,
    var eq: BigDecimal? = null,
    var isoEq: BigDecimal? = null,
    var im: BigDecimal? = null,
    var mm: BigDecimal? = null,
    var mmr: BigDecimal? = null,
    var upl: BigDecimal? = null,
    var availMgn: BigDecimal? = null,
    var cTime: String? = null,
    var uTime: String? = null,
    var details: List<FutureCurrencyBalanceDetail>? = null
) : Parcelable {
    // eq plus isoEq of the first detail; null when there is no detail or it has no eq
    fun totalBalance(): BigDecimal? {
        // For example, an eq of 100 with a null isoEq gives 100.
        return details?.firstOrNull()?.eq?.add(details?.firstOrNull()?.isoEq ?: BigDecimal.ZERO)
    }

    /**
     * cTime and uTime are not copied here, so they keep whatever values they had before.
     */
    fun update(wsBalance: FutureWsBalance) {
        state = wsBalance.state
        eq = wsBalance.eq
        isoEq = wsBalance.isoEq
        im = wsBalance.im
        mm = wsBalance.mm
        mmr = wsBalance.mmr
        upl = wsBalance.upl
        availMgn = wsBalance.availMgn
        details = wsBalance.details
    }
}
