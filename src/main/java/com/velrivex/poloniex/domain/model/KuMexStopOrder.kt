package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class KuMexStopOrder(
    /** [Boolean] // true: 能撤销 */
    val cancelExist: Boolean = false,
    /** [String] 来源渠道 */
    val channel: String? = null,
    /** [Boolean] // 是否平仓订单 */
    val closeOrder: Boolean = false,
    /** [Timestamp] 创建时间戳 */
    val createdAt: Long = 0,
    /** [BigDecimal] // 成交金额 */
    val dealValue: BigDecimal? = null,
    /** [String] 订单的显示类型 */
    val displayType: String? = null,
    /** [Boolean] // 是否隐藏 */
    val hidden: Boolean = false,
    /** [Boolean] // 是否冰山 */
    val iceberg: Boolean = false,
    /** [String] 订单id */
    val id: String? = null,
    /** [Boolean] // true: 订单已生效 false：订单未触发 */
    val isActive: Boolean = false,
    /** [BigDecimal] 杠杆倍数 */
    val leverage: BigDecimal? = null,
    /** [BigDecimal] 价格 */
    val price: BigDecimal? = null,
    /** [BigDecimal] 成交数量 */
    val dealSize: BigDecimal? = null,
    /** [String] // 买卖方向 */
    val side: String? = null,
    /** [BigDecimal] 订单数量 */
    val size: BigDecimal? = null,
    /** [String] 持仓方向 */
    val posSide: String? = null,
    /** [String] 仓位类型 */
    val mgnMode: String? = null,
    /** [String] 止损/止盈类型 */
    val stop: String? = null,
    /** [BigDecimal] // 触发价格 */
    val stopPrice: BigDecimal? = null,
    /** [String] // 触发价格类型 */
    val stopPriceType: String? = null,
    /** [String] 自成交保护 */
    val stp: String? = null,
    /** [String] // 合约代码 */
    val symbol: String? = null,
    /** [String] // 订单的有效时间 */
    val timeInForce: String? = null,
    /** [String] 订单类型 */
    val type: String? = null,
    /** [String] // 结算币种 */
    val settleCurrency: String? = null,
    /** [BigDecimal] // 委托价值 */
    val value: BigDecimal? = null,
    /** [Boolean] // 是否为快捷交易 */
    val shortcut: Boolean = false,
    /** [Int] 保证金类型 */
    val marginType: Int = 0,
    /** [String] 状态 */
    val status: String? = null,
    val traderId: String? = null,
    val nickname: String? = null,
    val tpTrgPx: String? = null,
    val tpPx: String? = null,
    val tpTrgPxType: String? = null,
    val slTrgPx: String? = null,
    val slPx: String? = null,
    val slTrgPxType: String? = null,

    var kuMexInfo: KuMexInfo? = null
) : Parcelable {

    /**
     * A null leverage is formatted from the default "0" rather than failing, so this always yields
     * text ending in "X".
     */
    val leverDisplay: String
        get() = "${leverage.decimalOrDefault("0").formatDecimalDown(2)}X"

    /** [Boolean] 是否要显示的隐藏按钮 */
    fun needShowHide() = hidden || iceberg

    /** [Boolean] 是否是多头 */
    fun isBuyMore() = side == "buy"

    /**
     * The match is exact and case-sensitive; a null or any other mgnMode counts as not cross.
     */
    fun isCrossMode() = mgnMode == "CROSS"

    /**
     * A null channel gives false.
     */
    fun isTrial() = channel == "TRIAL"
}
