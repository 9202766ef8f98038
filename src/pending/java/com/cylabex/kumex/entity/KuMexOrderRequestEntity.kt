/*
 * Holds one order form's inputs (symbol, leverage, type, side, price, size, stop trigger) together
 * with display-only results such as cost and calculator output. It turns those inputs into request
 * parameter maps and localized confirmation text. getParams builds the parameters for placing an
 * order and getStopMap builds a reduce-only close request. The label helpers read the current
 * contract from KuMexDataManager to format amounts. clearData resets only the per-order inputs and
 * results, keeping symbol, channel, leverage, type and stopPriceType for the next order.
 */
package com.cylabex.kumex.entity

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.utils.ColorUtils
import com.cylabex.utils.SpanUtils
import com.cylabex.utils.DimensionUtils.StringUtils

import java.math.BigDecimal

data class KuMexOrderRequestEntity(

    var symbol: String? = null,
    var channel: String = "ANDROID",
    var leverage: String = "5",

    //limit,market,
    var type: String? = null,
    var stopPriceType: String = "TP",//MP标记价格 TP最新成交价 IP指数价格
    //buy/sell
    var side: String? = null,
    var price: String? = null,
    var size: String? = null,
    var stop: String? = null,
    var stopPrice: String? = null,

    var delegationWorth: String? = null,//委托价值
    var cost: String? = null,//预估费用
    var buyCalculatorData: KuMexCalculatorData? = null,//计算结果
    var sellCalculatorData: KuMexCalculatorData? = null,//计算结果
    var liquidationPrice: BigDecimal? = null, //强平

    ) {

    /**
     * Price is left out for market orders, and the three stop fields are sent only when stop is
     * non-empty; for example, type "market" with stop "" yields only symbol, channel, leverage,
     * type, side and size.
     */
    fun getParams(): Map<String, String?> {
        val params: MutableMap<String, String?> = HashMap()
        params["symbol"] = symbol //合约标示符
        params["channel"] = channel //来源渠道 ANDROID
        params["leverage"] = leverage //杠杆
        params["type"] = type //限价单，市价单
        params["side"] = side
        if (!isMarket()) params["price"] = price //价格
        params["size"] = size //委托数量
        if (!TextUtils.isEmpty(stop)) {
            params["stopPriceType"] = stopPriceType
            params["stop"] = stop
            params["stopPrice"] = stopPrice
        }
        return params
    }

    /**
     * Every map built here carries fromReduce, and it never carries leverage.
     */
    fun getStopMap(): Map<String, String?> {
        val params: MutableMap<String, String?> = HashMap()
        params["symbol"] = symbol //合约标示符
        params["channel"] = "ANDROID" //来源渠道 ANDROID
        params["type"] = type //限价单，市价单
        params["side"] = side
        params["fromReduce"] = "true"
        // A null or empty size asks to close the whole position through closeOrder; otherwise
        // closeOnly is sent with that size.
        if (TextUtils.isEmpty(size)) params["closeOrder"] = "true" else {
            params["closeOnly"] = "true"
            params["size"] = size //委托数量
        }
        // Unlike getParams, price depends only on being non-null, not on the order type.
        if (price != null) params["price"] = price //价格
        return params
    }

    fun isBuy(): Boolean {
        return "buy" == side
    }

    fun isMarket(): Boolean {
        return type == "market"
    }

    fun isStop(): Boolean {
        // A null or empty stop counts as not a stop order.
        return stop?.isNotEmpty()?:false
    }

    /**
     * Strings become "" rather than null, so isStop returns false and getParams drops the stop
     * fields afterwards.
     */
    fun clearData() {
        side = ""
        price = ""
        size = ""
        stop = ""
        stopPrice = ""
        delegationWorth = null
        cost = null
        buyCalculatorData = null
        sellCalculatorData = null
        liquidationPrice = null
    }

    fun getDealDetailLabel(resources: Fragment): SpannableStringBuilder {
        val isBuy = isBuy()
        val buyStr = resources.getString(if (isBuy) R.string.long_in else R.string.short_escape)
        // Any type other than "limit" is shown with the market label.
        val typeStr = if ("limit" == type) resources.getString(R.string.limit_price) else resources.getString(R.string.market_price)

        val currentContract = KuMexDataManager.getCurrentContract()

        val dealDetail = resources.getString(
            R.string.confirm_delegation_detail_tips, buyStr,
            getAmountShowWithUnit(currentContract, BigDecimal(StringUtils.orDefault(size, "0"))),
            typeStr, StringUtils.noNullStr(price)
        )
        // The highlight uses the theme attribute color when the fragment has a context, and falls
        // back to a color resource when it does not.
        return SpanUtils.highlight(resources.context, dealDetail, buyStr,
            resources.context?.let { context -> ColorUtils.getAttrColor(context, if (isBuy) R.attr.tealTextColor else R.attr.redTextColor) }
                ?: if (isBuy) R.color.primary else R.color.secondary
        )
    }

    fun dealPositionSizeStr(): String {
        // The calculator result is picked by side, and either result may be null when passed on.
        return getAmountShowWithUnit(KuMexDataManager.getCurrentContract(), if (isBuy()) buyCalculatorData?.dealPositionSize else sellCalculatorData?.dealPositionSize)
    }

    /**
     * Builds text such as the mark price label followed by "≥100" for stopPriceType "MP", stop
     * "up" and stopPrice "100"; any stop other than "up" gets "≤".
     */
    fun getShowStopType(context: Context): String {
        return StringBuilder()
        .append(
            when (stopPriceType) {
                "MP" -> context.getString(R.string.mark_price)
                "IP" -> context.getString(R.string.index_price)
                else -> context.getString(R.string.last_price)
            }
        )
        .append(if ("up" == stop) "\u2265" else "\u2264")
        .append(stopPrice)
        .toString()
    }
}
