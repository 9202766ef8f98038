/*
 * Shows a bottom-sheet confirmation for a futures order built from a KuMexOrderRequestEntity and
 * reports the user's choice through a callback. onCreate does all the binding in one pass: symbol,
 * price, amount, order type, TP/SL, cost and mark price. While doing so it sets isClosing and
 * isClosingBuy from the position side and order side. The confirm button hands those two flags to
 * the listener, and bindPricePair reads isClosing to decide whether to show a liquidation price.
 * bindPricePair therefore depends on onCreate having run first.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureTradeConfirmBinding
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The listener receives (isClosing, isClosingBuy) when confirm is tapped. Its return value is
 * ignored.
 */
class FutureTradeConfirmDialog(
    context: Context,
    kuMexOrderRequestEntity: KuMexOrderRequestEntity,
    sharedPreferences: SharedPreferences,
    listener: (Boolean, Boolean) -> Any?
) : Dialog(context, R.style.bottom_trade_dialog) {

    val orderRequest: KuMexOrderRequestEntity = kuMexOrderRequestEntity
    private val preferences: SharedPreferences = sharedPreferences
    private val confirmListener: (Boolean, Boolean) -> Any? = listener
    /**
     * Inflated in the constructor rather than in onCreate, so the views exist before the dialog is
     * shown. This lets bindPricePair run early, though isClosing is still false until onCreate
     * sets it.
     */
    internal val binding = DialogFutureTradeConfirmBinding.inflate(LayoutInflater.from(context))

    // Whether the order reduces or closes an existing position
    internal var isClosing = false

    // Side of the closing order, only meaningful while isClosing is set
    internal var isClosingBuy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The sheet is anchored to the bottom edge and stretched to the full screen width reported
        // by ScreenUtils.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Without kuMexInfo nothing below is bound, so only the close button gets a click listener
        // and the layout keeps its defaults.
        binding.ibClose.setOnClickListener { dismiss() }
        val kuMexInfo = orderRequest.kuMexInfo ?: return
        // Used only in the cost line, as the text in parentheses after the currency.
        val marginMode = if (orderRequest.isMarginCross()) {
            context.getString(R.string.future_cross)
        } else {
            context.getString(R.string.future_isolated)
        }

        val bCcy = kuMexInfo.sCcy
        binding.apply {
            tvSymbol.text = kuMexInfo.showSymbol(root.context)
            // Market orders show a label instead of a number, because they carry no fixed price.
            val price = if (orderRequest.isMarket()) {
                context.getString(R.string.market_price)
            } else {
                "${MoneyFormatter.formatCrypto(
                    root.context,
                    orderRequest.price?.toBigDecimal(),
                    kuMexInfo.contractPricePrecision(),
                    kuMexInfo.contractPricePrecision(),
                    true,
                    true
                )} $bCcy"
            }
            tvPrice.text = price
            // A missing or unparsable size becomes zero, so the amount math below never sees null
            // for the size.
            val ctVal = orderRequest.size?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // Falls back to the mark price when no order price is set
            val referPrice = orderRequest.price?.toBigDecimalOrNull() ?: orderRequest.markPrice?.toBigDecimalOrNull()
            // Chooses the unit the amount is shown in. Flag 2 shows the raw size in contracts
            // using the contract amount precision.
            val amount = when (kuMexInfo.amountUnitFlag) {
                2 -> {
                    "${MoneyFormatter.formatCrypto(
                        root.context,
                        ctVal,
                        kuMexInfo.contractAmountPrecision(),
                        kuMexInfo.contractAmountPrecision(),
                        true
                    )} ${root.context.getString(R.string.card)}"
                }
                3 -> {
                    // Value in bCcy is size × contract value (1 if absent) × reference price,
                    // rounded to 2 decimals. For example, size 10 × 0.001 × price 30000 gives
                    // 300.00. If neither the order price nor the mark price parses, bAmount is
                    // null and is passed to the formatter as null.
                    val bAmount = referPrice?.let { ctVal * (kuMexInfo.ctVal ?: BigDecimal.ONE) * it }
                    "${MoneyFormatter.formatCrypto(
                        root.context,
                        bAmount,
                        2,
                        2,
                        true
                    )} ${bCcy.xbtToBtc()}"
                }
                4 -> {
                    // Same size × contract value × reference price product as flag 3, shown in
                    // bCcy with 2 decimals.
                    val bAmount = referPrice?.let { ctVal * (kuMexInfo.ctVal ?: BigDecimal.ONE) * it }
                    "${MoneyFormatter.formatCrypto(
                        root.context,
                        bAmount,
                        2,
                        2,
                        true
                    )} ${bCcy.xbtToBtc()}"
                }
                else -> {
                    // Default: size × contract value with no price, shown in kuMexInfo.bCcy. For
                    // example, size 5 × 0.01 gives 0.05. Both precisions fall back separately, to
                    // 2 and 8, when inputContractAmountCurrencyPrecision is null.
                    val bAmount = ctVal * (kuMexInfo.ctVal ?: BigDecimal.ONE)
                    "${MoneyFormatter.formatCrypto(
                        root.context,
                        bAmount,
                        kuMexInfo.inputContractAmountCurrencyPrecision ?: 2,
                        kuMexInfo.inputContractAmountCurrencyPrecision ?: 8,
                        true
                    )} ${kuMexInfo.bCcy.xbtToBtc()}"
                }
            }
            tvAmount.text = amount
            val type = when {
                // Stop orders are checked first, so a stop order gets a trigger label even if its
                // type is LIMIT or MARKET.
                orderRequest.isStop() -> {
                    tvTriggerCondition.visibility = View.VISIBLE
                    tvTriggerConditionHint.visibility = View.VISIBLE
                    // A stop value starting with "UP" triggers when the price rises to the stop
                    // price (≥). Any other value, including null, shows ≤.
                    val operator = if (orderRequest.stop?.startsWith("UP") == true) "≥" else "≤"
                    // Both branches build the same text. Only the highlight colour differs: green
                    // for buys, red for sells. Each colour uses the theme attribute when one
                    // resolves, else a fixed colour.
                    if (orderRequest.isBuy()) {
                        val text = "$operator ${orderRequest.stopPrice} $bCcy"
                        // The label for the price type is prefixed to the condition, and only the
                        // condition part is highlighted. An unknown price type adds no prefix.
                        val textExtra = getPriceTypeLabel(orderRequest.stopPriceType) + text
                        val color = context.getThemeColorOrNull(R.attr.design_greenLine) ?: context.getColor(R.color.design_GRN900)
                        TextUtil.highlightText(textExtra, text, color, tvTriggerCondition, false, false)
                    } else {
                        val text = "$operator ${orderRequest.stopPrice} $bCcy"
                        val textExtra = getPriceTypeLabel(orderRequest.stopPriceType) + text
                        val color = context.getThemeColorOrNull(R.attr.design_redLine) ?: context.getColor(R.color.design_RED900)
                        TextUtil.highlightText(textExtra, text, color, tvTriggerCondition, false, false)
                    }
                    if (orderRequest.isMarket()) context.getString(R.string.trigger_market) else context.getString(R.string.trigger_limit)
                }
                // Order types other than LIMIT and MARKET fall through to the limit-maker label.
                orderRequest.type == "LIMIT" -> {
                    context.getString(R.string.limit_price_label)
                }
                orderRequest.type == "MARKET" -> {
                    context.getString(R.string.market_price)
                }
                else -> {
                    context.getString(R.string.limit_maker)
                }
            }
            // TP rows stay at their layout default and are made visible only when tpInfo is
            // present. The same applies to SL below.
            orderRequest.tpInfo?.let {
                tvTpTriggerPriceHint.visibility = View.VISIBLE
                tvTpTriggerPrice.visibility = View.VISIBLE
                tvTpDelegationPriceHint.visibility = View.VISIBLE
                tvTpDelegationPrice.visibility = View.VISIBLE
                tvTpTriggerPrice.text = "${MoneyFormatter.formatCrypto(
                    root.context,
                    it.triggerPrice?.toBigDecimal(),
                    kuMexInfo.contractPricePrecision(),
                    kuMexInfo.contractPricePrecision(),
                    true,
                    true
                )} $bCcy"
                // "-1" marks an order at market price
                tvTpDelegationPrice.text = if (it.orderPrice != "-1") {
                    "${MoneyFormatter.formatCrypto(
                        root.context,
                        it.orderPrice?.toBigDecimal(),
                        kuMexInfo.contractPricePrecision(),
                        kuMexInfo.contractPricePrecision(),
                        true,
                        true
                    )} $bCcy"
                } else {
                    context.getString(R.string.market_price)
                }
            }
            // Mirrors the TP block for the stop-loss trigger price and execution price, using the
            // same "-1" market marker.
            orderRequest.slInfo?.let {
                tvSlTriggerPriceHint.visibility = View.VISIBLE
                tvSlTriggerPrice.visibility = View.VISIBLE
                tvSlDelegationPriceHint.visibility = View.VISIBLE
                tvSlDelegationPrice.visibility = View.VISIBLE
                tvSlTriggerPrice.text = "${MoneyFormatter.formatCrypto(
                    root.context,
                    it.triggerPrice?.toBigDecimal(),
                    kuMexInfo.contractPricePrecision(),
                    kuMexInfo.contractPricePrecision(),
                    true,
                    true
                )} $bCcy"
                tvSlDelegationPrice.text = if (it.orderPrice != "-1") {
                    "${MoneyFormatter.formatCrypto(
                        root.context,
                        it.orderPrice?.toBigDecimal(),
                        kuMexInfo.contractPricePrecision(),
                        kuMexInfo.contractPricePrecision(),
                        true,
                        true
                    )} $bCcy"
                } else {
                    context.getString(R.string.market_price)
                }
            }
            // Sets isClosing and isClosingBuy, which the confirm listener and bindPricePair read
            // later. For BOTH, isClosing follows reduceOnly; bindPricePair still checks reduceOnly
            // on its own.
            val positionSideText = when {
                // Trace for BOTH: a buy with reduceOnly gives isClosing=true and
                // isClosingBuy=true. A sell without reduceOnly gives isClosing=false, and
                // isClosingBuy keeps its earlier value.
                orderRequest.posSide == "BOTH" -> {
                    if (orderRequest.reduceOnly == true) {
                        isClosing = true
                        isClosingBuy = orderRequest.isBuy()
                    }
                    if (orderRequest.isBuy()) {
                        isClosing = orderRequest.reduceOnly == true
                        tvConfirm.text = context.getString(R.string.buy_long)
                        "${root.context.getString(R.string.buy)}/${root.context.getString(R.string.contract_long)}  ${orderRequest.leverage}X"
                    } else {
                        isClosing = orderRequest.reduceOnly == true
                        tvConfirm.text = context.getString(R.string.sell_short)
                        "${root.context.getString(R.string.sell)}/${root.context.getString(R.string.contract_short)}  ${orderRequest.leverage}X"
                    }
                }
                // LONG buys open a position and LONG sells close it. The closing side is then a
                // sell, so isClosingBuy is false.
                orderRequest.posSide == "LONG" -> {
                    if (orderRequest.isBuy()) {
                        isClosing = false
                        tvConfirm.text = context.getString(R.string.open_long)
                        "${root.context.getString(R.string.open_long)} ${orderRequest.leverage}X"
                    } else {
                        isClosing = true
                        isClosingBuy = false
                        tvConfirm.text = context.getString(R.string.close_long)
                        "${root.context.getString(R.string.close_long)}  ${orderRequest.leverage}X"
                    }
                }
                else -> {
                    if (orderRequest.isBuy()) {
                        isClosing = true
                        isClosingBuy = true
                        tvConfirm.text = context.getString(R.string.close_short)
                        "${root.context.getString(R.string.close_short)} ${orderRequest.leverage}X"
                    } else {
                        isClosing = false
                        tvConfirm.text = context.getString(R.string.open_short)
                        "${root.context.getString(R.string.open_short)}  ${orderRequest.leverage}X"
                    }
                }
            }
            // Cost and mark price are shown only for plain orders. With any TP or SL attached, all
            // four views are hidden.
            if (orderRequest.slInfo == null && orderRequest.tpInfo == null) {
                // Closing orders have no cost to show
                if ((orderRequest.posSide == "LONG" && !orderRequest.isBuy()) ||
                    (orderRequest.posSide == "SHORT" && orderRequest.isBuy())
                ) {
                    tvCost.visibility = View.GONE
                    tvCostHint.visibility = View.GONE
                } else {
                    tvCost.visibility = View.VISIBLE
                    tvCostHint.visibility = View.VISIBLE
                    if (orderRequest.isStop()) {
                        // Stop orders show a fixed zero cost, not orderRequest.cost.
                        tvCost.text = "0 $bCcy ($marginMode)"
                    } else {
                        // The cost passes through formatDecimalDown with 2 decimals and is
                        // followed by the currency and margin mode, e.g. "12.34 USDT (Cross)".
                        tvCost.text = "${orderRequest.cost?.formatDecimalDown(2, false)} $bCcy ($marginMode)"
                    }
                }
                tvMarkPriceHint.visibility = View.VISIBLE
                tvMarkPrice.visibility = View.VISIBLE
                // The mark price is formatted with kuMexInfo.sCcy as the symbol, or an empty
                // string when that is null, at the contract price precision.
                val priceBean = MoneyFormatter.formatAmount(
                    root.context,
                    orderRequest.markPrice?.toBigDecimal(),
                    kuMexInfo.sCcy ?: "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    kuMexInfo.contractPricePrecision(),
                    kuMexInfo.contractPricePrecision(),
                    false,
                    false
                )
                tvMarkPrice.text = priceBean
            } else {
                tvCost.visibility = View.GONE
                tvCostHint.visibility = View.GONE
                tvMarkPriceHint.visibility = View.GONE
                tvMarkPrice.visibility = View.GONE
            }
            // The buy or sell side alone picks the colour scheme for the confirm button, the type
            // chip and the leverage chip. Closing orders still follow the side, so closing a short
            // is green.
            if (orderRequest.isBuy()) {
                tvConfirm.background = DrawableUtils.createRoundedDrawable(
                    context.resources.getDimension(R.dimen.design_half_grid_unit),
                    context.getThemeColorOrNull(R.attr.design_greenFill) ?: context.getColor(R.color.design_GRN900)
                )
                tvType.setTextColor(context.getThemeColorOrNull(R.attr.design_greenLine) ?: context.getColor(R.color.design_GRN900))
                tvType.background = DrawableUtils.createRoundedDrawable(
                    context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                    context.getThemeColorOrNull(R.attr.design_green10) ?: context.getColor(R.color.design_GRN900Alpha10)
                )
                tvLeverage.setTextColor(context.getThemeColorOrNull(R.attr.design_greenLine) ?: context.getColor(R.color.design_GRN900))
                tvLeverage.background = DrawableUtils.createRoundedDrawable(
                    context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                    context.getThemeColorOrNull(R.attr.design_green10) ?: context.getColor(R.color.design_GRN900Alpha10)
                )
            } else {
                tvConfirm.background = DrawableUtils.createRoundedDrawable(
                    context.resources.getDimension(R.dimen.design_half_grid_unit),
                    context.getThemeColorOrNull(R.attr.design_redFill) ?: context.getColor(R.color.design_RED900)
                )
                tvType.background = DrawableUtils.createRoundedDrawable(
                    context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                    context.getThemeColorOrNull(R.attr.design_red10) ?: context.getColor(R.color.design_RED900Alpha10)
                )
                tvType.setTextColor(context.getThemeColorOrNull(R.attr.design_redLine) ?: context.getColor(R.color.design_RED900))
                tvLeverage.setTextColor(context.getThemeColorOrNull(R.attr.design_redLine) ?: context.getColor(R.color.design_RED900))
                tvLeverage.background = DrawableUtils.createRoundedDrawable(
                    context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                    context.getThemeColorOrNull(R.attr.design_red10) ?: context.getColor(R.color.design_RED900Alpha10)
                )
            }
            // Set after the colour block. type and positionSideText were computed above, and
            // computing positionSideText is what set the closing flags.
            tvType.text = type
            tvLeverage.text = positionSideText
            // Reads the flags when tapped, not when bound, so later changes to isClosing or
            // isClosingBuy reach the listener. The dialog does not dismiss itself here.
            tvConfirm.setOnClickListener {
                confirmListener.invoke(isClosing, isClosingBuy)
            }
            // Replaces the close listener set before the kuMexInfo check with the same dismiss
            // action.
            ibClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Maps the stop price type to a localized prefix. Any value other than LAST, MARK or INDEX
     * yields an empty string.
     */
    fun getPriceTypeLabel(priceType: String): String {
        return when (priceType) {
            "LAST" -> binding.root.context.getString(R.string.last_price)
            "MARK" -> binding.root.context.getString(R.string.mark_price)
            "INDEX" -> binding.root.context.getString(R.string.index_price)
            else -> ""
        }
    }

    /**
     * The pair holds the liquidation price for a buy first and for a sell second. The row is
     * hidden when the caller forces it, when onCreate marked the order as closing, or when
     * reduceOnly is set, so this should be called after onCreate.
     */
    fun bindPricePair(pricePair: Pair<String, String>, mustBeHide: Boolean) {
        // No liquidation price for orders that only reduce a position
        if (mustBeHide || isClosing || orderRequest.reduceOnly == true) {
            binding.tvLiquidationPriceHint.visibility = View.GONE
            binding.tvLiquidationPrice.visibility = View.GONE
        } else {
            binding.tvLiquidationPriceHint.visibility = View.VISIBLE
            binding.tvLiquidationPrice.visibility = View.VISIBLE
            // Picks the half of the pair matching the order side. For example, ("25000", "35000")
            // shows 25000 for a buy and 35000 for a sell.
            if (orderRequest.isBuy()) {
                binding.tvLiquidationPrice.text = pricePair.first
            } else {
                binding.tvLiquidationPrice.text = pricePair.second
            }
        }
    }
}
