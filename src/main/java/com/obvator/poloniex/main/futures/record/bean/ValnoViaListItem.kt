/*
 * Holds one futures order or record entry as a Parcelable value that Android components can pass
 * in bundles. Prices, amounts and fees are kept as strings, and only pnl is a BigDecimal. Only id
 * is required, so a row built from id alone gets liquidity "taker", posSide "BOTH", feeRateReason
 * -1 and amountUnitFlag 1.
 */
package com.obvator.poloniex.main.futures.record.bean

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.KuMexInfo
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Parcelize and the data class both work from every constructor property, including the var flags
 * canClick and bottomLineVisible. Changing either flag after construction therefore changes equals
 * and hashCode, and it is copied and parcelled along with the rest.
 */
@Parcelize
data class ValnoViaListItem(
    val id: String,
    val symbol: String = "",
    val baseCurrency: String = "",
    val quoteCurrency: String = "",
    val avgPrice: String = "",
    val price: String = "",
    val value: String = "",
    val amount: String = "",
    val isBuy: Boolean = false,
    val smartOrderType: Int? = null,
    val isMarket: Boolean = false,
    var canClick: Boolean = false,
    val postOnly: Boolean = false,
    val isCross: Boolean? = null,
    val reduceOnly: Boolean = false,
    val liquidity: String = "taker",
    val leverage: String = "",
    val state: String = "",
    val currency: String = "",
    val createTime: Long? = null,
    val type: String = "",
    val trgPxType: String? = null,
    val conditions: String = "",
    val tpTrgPrice: String = "",
    val tpOrderPrice: String = "",
    val slTrgPrice: String = "",
    val slOrderPrice: String = "",
    val tpTrgCond: String? = null,
    val slTrgCond: String? = null,
    val tpTrgPxType: String? = null,
    val slTrgPxType: String? = null,
    val actualSide: String? = null,
    val actualPx: String? = null,
    val fee: String = "",
    val noVipFeeAmount: String = "",
    val feeRateReason: Int? = -1,
    val filled: String = "",
    val amountUnitFlag: Int = 1,
    val offset: Int = 0,
    val amountUnit: String = "",
    val posSide: String = "BOTH",
    val channelType: String? = null,
    var bottomLineVisible: Boolean = true,
    val pnl: BigDecimal? = null,
    val openAvgPx: String? = null,
    val kuMexInfo: KuMexInfo? = null,
    val closeTime: Long? = null
) : Parcelable
