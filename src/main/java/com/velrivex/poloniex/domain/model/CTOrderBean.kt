/*
 * Carries one contract order's fields as a parcelable data class with defaults for every field,
 * plus helpers that classify the order and build display text. The leverage label comes from the
 * leverage field. The local state is derived by comparing size with dealSize and cancelSize, and
 * it uses isStopOrder to tell a triggered stop order from a plain filled one.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import android.text.TextUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelize builds the Parcelable code from the primary constructor, so kuMexInfo is parcelled and
 * counted in equals and copy like the other fields, even though it is a var that can change after
 * construction.
 */
@Parcelize
data class CTOrderBean(
    val id: String = "",                                      // 订单ID
    val symbol: String = "",
    val symbolUnified: String = "",                           // 合约名称
    val type: String = "",                                    // 订单类型，[market]=市价
    val side: String = "",                                    // 方向，[buy]=买
    val price: BigDecimal? = null,                            // 委托价格
    val avgPrice: BigDecimal? = null,                         // 平均成交价
    val size: BigDecimal? = BigDecimal.ZERO,                  // 委托数量
    val value: BigDecimal? = BigDecimal.ZERO,                 // 委托价值
    val dealValue: BigDecimal? = BigDecimal.ZERO,             // 成交价值
    val dealSize: BigDecimal? = BigDecimal.ZERO,              // 成交数量
    val cancelSize: BigDecimal? = BigDecimal.ZERO,            // 撤销数量
    val stp: String = "",
    val stop: String = "",                                    // stop订单类型，为空则不是stop单
    val stopPriceType: String = "",                           // 条件单触发类型
    val stopTriggered: Boolean = false,                       // 条件单是否触发
    val stopPrice: BigDecimal? = null,                        // 条件单触发价格
    val postOnly: Boolean = false,                            // 是否只做maker的挂单（被动买卖单），不会立即成交
    val hidden: Boolean = false,                              // 是否隐形（对盘深不可见）
    val iceberg: Boolean = false,                             // 是否冰山
    val marginType: Int = 0,                                  // 保证金模式，1：全仓
    val leverage: BigDecimal = BigDecimal.ZERO,               // 杠杆
    val forceHold: Boolean = false,                           // 是否是强平
    val closeOrder: Boolean = false,                          // 是否平仓单
    val closeOnly: Boolean = false,                           // 是否只减仓
    val remark: String? = null,                               // 备注
    val cancelExist: Boolean = false,
    val isActive: Boolean = false,
    val shortcut: Boolean = false,
    val settleCurrency: String = "",
    val fromReduce: Boolean = false,
    val orderTime: Long = -1L,                                // 委托时间
    val createdAtTimestamp : Long = -1L,
    val createdAt: Long = -1L,                                // 订单创建时间
    val status: String = "",                                  // 状态
    val displayType: String = "",

    val userId: String? = null,
    val nickname: String? = null,

    var kuMexInfo: KuMexInfo? = null
) : Parcelable {
    /*
      合约订单属性
     */
    fun isMarketOrder() = type == "market"
    // Any non-empty stop value makes this a stop order, whatever that value is.
    fun isStopOrder() = !TextUtils.isEmpty(stop)
    // Only marginType 1 counts as cross mode, so the default 0 does not.
    fun isCrossMode() = marginType == 1
    // Side is lowercased before the check, so "BUY" also counts, while isMarketOrder compares type
    // exactly.
    fun isBuyMore() = side.lowercase() == "buy"


    /*
        显示信息
     */
    fun getLeverDisplay(): String {
        val lv = leverage.decimalOrDefault( "0").formatDecimalDown(2)
        // The formatted value gets an X suffix.
        return "${lv}X"
    }

    /*
    订单状态 orderState  本地状态
     */
    fun getOrderState(): String {
        val state = when {
            // The checks run in order, so cancellation wins over the fill checks. compareTo
            // ignores scale, so 10 and 10.00 match. For example, size 10 with cancelSize 10 gives
            // CANCELED.
            cancelSize.decimalOrDefault( "0").compareTo(size.decimalOrDefault( "0")) == 0 -> "CANCELED"
            // Size 10, dealSize 10 and cancelSize 0 gives FILLED, or TRIGGERED when stop is set.
            dealSize.decimalOrDefault( "0").compareTo(size.decimalOrDefault( "0")) == 0 -> {
                if (isStopOrder()) "TRIGGERED" else "FILLED"
            }
            // Size 10, dealSize 4 and cancelSize 2 matches neither equality above and gives
            // PARTIALLY_FILLED.
            dealSize.decimalOrDefault( "0")> BigDecimal.ZERO -> "PARTIALLY_FILLED"
            else -> ""
        }
        // Nothing dealt and not fully cancelled, such as dealSize 0 and cancelSize 3 of size 10,
        // gives the empty string.
        return state
    }
}
