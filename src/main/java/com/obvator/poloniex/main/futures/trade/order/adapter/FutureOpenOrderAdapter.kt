/*
 * Turns a flat list of FutureOpenOrderListItem rows into a futures open-orders RecyclerView. The
 * rows are a type tab row, a hide/cancel switch row, cards for normal, trigger and TP/SL orders,
 * and two empty-state rows. getItemViewType passes each item's itemType to onCreateViewHolder,
 * which maps 1 to 6 onto holder classes; any other value becomes the no-futures row.
 * onBindViewHolder picks a branch by holder class, casts items[position] to the matching subclass
 * and fills the views. Every user action is forwarded to one of the constructor callbacks.
 * DiffCallback compares an old and a new list so a caller can replace items and dispatch only the
 * changed rows.
 */
package com.obvator.poloniex.main.futures.trade.order.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.StringUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureNormalOrderItemBinding
import com.obvator.poloniex.databinding.FutureTpSlOrderItemBinding
import com.obvator.poloniex.databinding.FutureTriggerOrderItemBinding
import com.obvator.poloniex.databinding.ItemFutureOpenOrderSwtichBinding
import com.obvator.poloniex.databinding.ItemFutureOpenOrderTabBinding
import com.obvator.poloniex.databinding.ItemNoFutureOpenOrderBinding
import com.obvator.poloniex.databinding.ItemOpenOrderEmptyBinding
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderActionFunction
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderControllerCallback
import com.obvator.poloniex.main.futures.trade.order.FutureOpenOrderListItem
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Keeps only two pieces of state: the row list and one shared date formatter. Each constructor
 * parameter is a callback that a bind attaches to a view, so the adapter itself never changes
 * items. Order callbacks receive the bound order's data object. The tab and switch callbacks
 * receive a checked id or a checked flag. The remaining callbacks take no argument.
 */
class FutureOpenOrderAdapter(
    val orderTypeChangeAction: FuturesOrderControllerCallback,
    val cancelAllAction: FuturesOrderActionFunction,
    val hideOtherAction: FuturesOrderControllerCallback,
    val openFutureAction: FuturesOrderActionFunction,
    val cancelNormalOrderAction: FuturesOrderControllerCallback,
    val cancelSmartOrderAction: FuturesOrderControllerCallback,
    val editTpslAction: FuturesOrderControllerCallback,
    val editTriggerTpslAction: FuturesOrderControllerCallback,
    val onAddFundsClicked: FuturesOrderActionFunction,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every order card. It uses the device's default locale and time zone, and it
     * receives epoch-millisecond timestamps that were parsed from strings into Long. It prints
     * month-day and a 24-hour time with no year.
     */
    val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Includes the tab, switch and empty-state rows as ordinary entries. Assigning it does not
     * notify the adapter, so the view refreshes only after a notify call or a DiffUtil result
     * built from the previous and the new list is dispatched.
     */
    var items: List<FutureOpenOrderListItem> = emptyList()

    /**
     * Counts header and empty-state rows as well as orders, because all of them live in items.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the itemType stored on the item unchanged. Each value that can appear there must be
     * handled in onCreateViewHolder, or the row falls into the no-futures default.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    /**
     * Fills the recycled holder for one position. Each branch re-sets every visibility, colour,
     * text and click listener it touches, because a holder may still show a different order from
     * an earlier bind. Listeners capture the current item's data, so a tap acts on the row that is
     * on screen at that moment.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Chooses the branch by holder class and then casts items[position] to the matching
        // subclass. The item at a position must therefore be the subclass that its itemType maps
        // to in onCreateViewHolder, otherwise the cast throws ClassCastException.
        when (holder) {
            is NormalOrderHolder -> {
                (items[position] as FutureOpenOrderListItem.NormalOrderItem).let { item ->
                    val data = item.data
                    // May be null. Every use goes through ?., so a missing info leaves symbol and
                    // amount texts null, turns units into empty brackets, and makes price
                    // formatting fall back to precision 2 and 8.
                    val kuMexInfo = data.kuMexInfo
                    holder.binding.apply {
                        topCon.apply {
                            topCon.symbol.text = kuMexInfo?.showSymbol(root.context)
                            // A null or empty cTime shows "--". Any other value must be numeric
                            // milliseconds, because toLong throws NumberFormatException on other
                            // text.
                            if (data.cTime.isNullOrEmpty()) {
                                topCon.time.text = "--"
                            } else {
                                topCon.time.text =
                                    dateFormat.format(data.cTime?.toLong())
                            }
                            // Only a source of exactly "TRIAL" shows the coupon flag. The GONE
                            // branch is needed so that a recycled holder does not keep a flag from
                            // a trial order.
                            flagCoupon.visibility =
                                if (data.source == "TRIAL") {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            // Rebuilt on every bind from 1 dp converted to pixels and the theme's
                            // input background colour, with GRY200 as the fallback.
                            flagCoupon.background = DrawableUtils.createRoundedDrawable(
                                root.context.dpToPxInt(1),
                                root.context.getThemeColor(
                                    R.attr.design_inputNormalBackground,
                                    R.color.design_GRY200
                                )
                            )
                        }

                        // Builds the title as the price label followed by the settlement currency
                        // in brackets, after xbtToBtc. When kuMexInfo is null the brackets stay
                        // empty, as in "Price()".
                        priceTitle.text = root.context.getString(R.string.price) +
                            "(" + (kuMexInfo?.sCcy ?: "").xbtToBtc() + ")"
                        // The unit comes from getAmountUnit with the row's context, so amount and
                        // filled titles always show the same unit.
                        amountTitle.text = root.context.getString(R.string.amount) +
                            "(" + (kuMexInfo?.getAmountUnit(root.context) ?: "") + ")"
                        // Only the exact value "CROSS" shows cross. Any other value, including
                        // null, shows isolated.
                        topCon.positionMode.text = if (data.mgnMode == "CROSS") {
                            root.context.getString(R.string.future_cross)
                        } else {
                            root.context.getString(R.string.future_isolated)
                        }
                        // Shows the id shortened by abbreviateMiddle. A null ordId sets the text
                        // to null, and the click below still copies whatever data.ordId holds.
                        orderIdValue.text = data.ordId?.let { with(StringUtils) { it.abbreviateMiddle() } }
                        // copies the order id
                        orderIdValue.setOnClickListener {
                            // Copies the full ordId, not the shortened text, to the system
                            // clipboard under the label "orderId". The listener is replaced on
                            // every bind, so it always copies the id of the order currently shown.
                            val clipboard = holder.itemView.context
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("orderId", data.ordId))
                        }
                        // Only side "BUY" takes the green branch. Any other side, including null,
                        // is drawn red with sell wording.
                        if (data.side == "BUY") {
                            root.context.let {
                                topCon.lever.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_greenLine,
                                        R.color.design_GRN800
                                    )
                                )
                                topCon.side.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_greenLine,
                                        R.color.design_GRN800
                                    )
                                )
                            }
                            topCon.lever.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                            // For a buy, posSide "BOTH" gives the plain buy label and "SHORT"
                            // gives close short. Every other value, including null, gives open
                            // long.
                            when (data.posSide) {
                                "BOTH" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.buy)
                                }
                                "SHORT" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.close_short)
                                }
                                else -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.open_long)
                                }
                            }
                            // Both lever and side chips get the same green tinted background that
                            // matches their green text.
                            topCon.side.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                        } else {
                            root.context.let {
                                topCon.lever.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_redLine,
                                        R.color.design_RED900
                                    )
                                )
                                topCon.side.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_redLine,
                                        R.color.design_RED900
                                    )
                                )
                            }
                            topCon.lever.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                            // For a non-buy, posSide "BOTH" gives the plain sell label and "LONG"
                            // gives close long. Every other value, including null, gives open
                            // short.
                            when (data.posSide) {
                                "BOTH" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.sell)
                                }
                                "LONG" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.close_long)
                                }
                                else -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.open_short)
                                }
                            }
                            topCon.side.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                        }
                        // Uses the same unit source as the amount title, so filled and total
                        // amount read in one unit.
                        filledTitle.text = root.context.getString(R.string.filled) +
                            "(" + (kuMexInfo?.getAmountUnit(root.context) ?: "") + ")"
                        // The filled amount is passed px for limit types and avgPx otherwise,
                        // matching the amount column.
                        filledValue.text = kuMexInfo?.getAmountShowWithoutUnit(
                            data.execQty?.toBigDecimal(),
                            if (data.type == "LIMIT" || data.type == "LIMIT_MAKER") {
                                data.px?.toBigDecimal()
                            } else {
                                data.avgPx?.toBigDecimal()
                            }
                        )
                        // LIMIT and LIMIT_MAKER show their limit px and size the amount with px.
                        // Every other type shows the market-price label and sizes the amount with
                        // avgPx, which may still be null while nothing is filled.
                        when (data.type) {
                            "LIMIT" -> {
                                // Passes contractPricePrecision as both precision arguments, or 2
                                // and 8 when kuMexInfo is missing. The two trailing flags are the
                                // same for all price texts in this adapter, while the TP/SL
                                // summaries below pass only one flag.
                                priceValue.text = MoneyFormatter.formatCrypto(
                                    holder.itemView.context,
                                    data.px?.toBigDecimal(),
                                    kuMexInfo?.contractPricePrecision() ?: 2,
                                    kuMexInfo?.contractPricePrecision() ?: 8,
                                    true,
                                    false
                                )
                                amountValue.text = kuMexInfo?.getAmountShowWithoutUnit(
                                    data.sz?.toBigDecimal(),
                                    data.px?.toBigDecimal()
                                )
                                // The lever chip carries the order type label on this card, not a
                                // leverage value.
                                topCon.lever.text =
                                    root.context.getString(R.string.limit_price_label)
                            }
                            "LIMIT_MAKER" -> {
                                priceValue.text = MoneyFormatter.formatCrypto(
                                    holder.itemView.context,
                                    data.px?.toBigDecimal(),
                                    kuMexInfo?.contractPricePrecision() ?: 2,
                                    kuMexInfo?.contractPricePrecision() ?: 8,
                                    true,
                                    false
                                )
                                amountValue.text = kuMexInfo?.getAmountShowWithoutUnit(
                                    data.sz?.toBigDecimal(),
                                    data.px?.toBigDecimal()
                                )
                                topCon.lever.text =
                                    root.context.getString(R.string.limit_maker)
                            }
                            else -> {
                                // Market orders have no fixed price, so the price cell shows the
                                // market-price text instead of a number.
                                priceValue.text =
                                    root.context.getString(R.string.market_price)
                                amountValue.text = kuMexInfo?.getAmountShowWithoutUnit(
                                    data.sz?.toBigDecimal(),
                                    data.avgPx?.toBigDecimal()
                                )
                                topCon.lever.text =
                                    root.context.getString(R.string.market_price)
                            }
                        }
                        // Turns an empty trigger string into null before calling toBigDecimal,
                        // because toBigDecimal throws NumberFormatException on "". The formatter
                        // then decides what an absent TP shows.
                        val tpInc = MoneyFormatter.formatCrypto(
                            holder.itemView.context,
                            if (data.tpTrgPx.isNullOrEmpty()) null else data.tpTrgPx?.toBigDecimal(),
                            kuMexInfo?.contractPricePrecision() ?: 2,
                            kuMexInfo?.contractPricePrecision() ?: 8,
                            false
                        )
                        val slInc = MoneyFormatter.formatCrypto(
                            holder.itemView.context,
                            if (data.slTrgPx.isNullOrEmpty()) null else data.slTrgPx?.toBigDecimal(),
                            kuMexInfo?.contractPricePrecision() ?: 2,
                            kuMexInfo?.contractPricePrecision() ?: 8,
                            false
                        )
                        // Sets tvTpSl to "tp/sl". The font list, the colour list and the piece
                        // list line up by index, so tpInc gets the first entry and slInc the
                        // second. A present TP is coloured green and a present SL red; an absent
                        // one uses the normal text colour.
                        TextUtil.setStyledText(
                            tvTpSl,
                            listOf(
                                ResourcesCompat.getFont(
                                    root.context,
                                    R.font.design_sourcesans3_regular
                                ) ?: Typeface.DEFAULT,
                                ResourcesCompat.getFont(
                                    root.context,
                                    R.font.design_sourcesans3_regular
                                ) ?: Typeface.DEFAULT
                            ),
                            listOf(
                                if (!data.tpTrgPx.isNullOrEmpty()) {
                                    root.context.getThemeColor(
                                        R.attr.design_greenLine,
                                        R.color.design_GRN900
                                    )
                                } else {
                                    root.context.getThemeColor(
                                        R.attr.design_text900,
                                        R.color.design_GRY900
                                    )
                                },
                                if (!data.slTrgPx.isNullOrEmpty()) {
                                    root.context.getThemeColor(
                                        R.attr.design_redLine,
                                        R.color.design_RED900
                                    )
                                } else {
                                    root.context.getThemeColor(
                                        R.attr.design_text900,
                                        R.color.design_GRY900
                                    )
                                }
                            ),
                            tvTpSl.textSize.toInt(),
                            listOf(tpInc, slInc),
                            "$tpInc/$slInc"
                        )

                        // filled share of the order size, in percent
                        val div = (data.execQty?.toBigDecimal().decimalOrDefault("0")
                            .divide(
                                data.sz?.toBigDecimal().decimalOrDefault("0"),
                                2,
                                RoundingMode.DOWN
                            ).toDouble() * 100).toInt()
                        // Worked example: execQty 3 and sz 8 give 0.375, cut DOWN to 0.37, then
                        // 37.0 and progress 37. A null execQty counts as 0. A zero or null sz
                        // makes divide throw ArithmeticException, so sz must be non-zero here.
                        rtProgress.progress = div
                        rtProgress.invalidate()
                        rtProgress.progressColor =
                            if (data.side == "BUY") {
                                root.context.getThemeColor(
                                    R.attr.design_greenFill,
                                    R.color.design_GRN900
                                )
                            } else {
                                root.context.getThemeColor(
                                    R.attr.design_redFill,
                                    R.color.design_RED900
                                )
                            }
                        // Copies the chosen bar colour into the text paint so the percent label
                        // matches the bar. The second invalidate redraws with both colours
                        // applied.
                        rtProgress.textPaint.color = rtProgress.progressColor
                        rtProgress.invalidate()
                        // Sends the whole normal-order data object to the cancel callback. Trigger
                        // and TP/SL cards use cancelSmartOrderAction instead.
                        topCon.cancelDelegation.setOnClickListener {
                            cancelNormalOrderAction.invoke(data)
                        }
                        // The divider and the edit icon share the canEditTpsl flag, so they appear
                        // and disappear together. The edit click sends the order to
                        // editTpslAction.
                        topCon.divider.visibility =
                            if (data.canEditTpsl) View.VISIBLE else View.GONE
                        icEdit.visibility =
                            if (data.canEditTpsl) View.VISIBLE else View.GONE
                        icEdit.setOnClickListener {
                            editTpslAction.invoke(data)
                        }
                    }
                }
            }
            is TriggerOrderHolder -> {
                (items[position] as FutureOpenOrderListItem.TriggerOrderItem).let { item ->
                    val data = item.data
                    // Trigger cards read isTrial, isCrossMode and isBuyMore as booleans on data,
                    // instead of the string fields that normal orders compare.
                    val kuMexInfo = data.kuMexInfo
                    holder.binding.apply {
                        topCon.apply {
                            topCon.symbol.text = kuMexInfo?.showSymbol(root.context)
                            // Unlike cTime on normal orders, createTime is converted without an
                            // empty check, so it must always hold numeric milliseconds.
                            topCon.time.text =
                                dateFormat.format(data.createTime.toLong())
                            flagCoupon.visibility = if (data.isTrial) View.VISIBLE else View.GONE
                        }
                        priceTitle.text = root.context.getString(R.string.price) +
                            "(" + (kuMexInfo?.sCcy ?: "").xbtToBtc() + ")"
                        amountTitle.text = root.context.getString(R.string.amount) +
                            "(" + (kuMexInfo?.getAmountUnit(root.context) ?: "") + ")"
                        // The coupon flag background is applied through topCon from outside the
                        // apply block, with the same radius and colour as on the normal card.
                        topCon.flagCoupon.background = DrawableUtils.createRoundedDrawable(
                            root.context.dpToPxInt(1),
                            root.context.getThemeColor(
                                R.attr.design_inputNormalBackground,
                                R.color.design_GRY200
                            )
                        )
                        // This local shadows the bound position parameter. It holds the
                        // margin-mode label, which is written both to the header chip and to the
                        // content row.
                        val position = if (data.isCrossMode) {
                            root.context.getString(R.string.future_cross)
                        } else {
                            root.context.getString(R.string.future_isolated)
                        }
                        topCon.positionMode.text = position
                        tvPositonModeContent.text = position
                        // isBuyMore picks green buy wording, otherwise red sell wording. The
                        // posSide mapping is the same as for normal orders.
                        if (data.isBuyMore) {
                            root.context.let {
                                topCon.lever.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_greenLine,
                                        R.color.design_GRN800
                                    )
                                )
                                topCon.side.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_greenLine,
                                        R.color.design_GRN800
                                    )
                                )
                            }
                            topCon.lever.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                            when (data.posSide) {
                                "BOTH" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.buy)
                                }
                                "SHORT" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.close_short)
                                }
                                else -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.open_long)
                                }
                            }
                            topCon.side.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                        } else {

                            root.context.let {
                                topCon.lever.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_redLine,
                                        R.color.design_RED900
                                    )
                                )
                                topCon.side.setTextColor(
                                    it.getThemeColor(
                                        R.attr.design_redLine,
                                        R.color.design_RED900
                                    )
                                )
                            }
                            topCon.lever.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                            when (data.posSide) {
                                "BOTH" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.sell)
                                }
                                "LONG" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.close_long)
                                }
                                else -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.open_short)
                                }
                            }
                            topCon.side.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                        }
                        // An empty size or a size of "0" shows the all-position text. Otherwise
                        // the size is sized with orderPrice, and an empty orderPrice becomes null
                        // before conversion.
                        amountValue.text =
                            if (data.size.isEmpty() || data.size == "0") {
                                holder.itemView.context.getString(R.string.all_position)
                            } else {
                                kuMexInfo?.getAmountShowWithoutUnit(
                                    if (data.size.isEmpty()) {
                                        null
                                    } else {
                                        data.size.toBigDecimal()
                                    },
                                    if (data.orderPrice.isNullOrEmpty()) {
                                        null
                                    } else {
                                        data.orderPrice?.toBigDecimal()
                                    }
                                )
                            }
                        // An orderPrice of "-1" marks a market trigger. It shows the market-price
                        // text instead of a number and switches the lever chip to the
                        // trigger-market label.
                        if (data.orderPrice == "-1") {
                            priceValue.text =
                                root.context.getString(R.string.market_price)
                        } else {
                            priceValue.text = MoneyFormatter.formatCrypto(
                                holder.itemView.context,
                                if (data.orderPrice.isNullOrEmpty()) null else data.orderPrice?.toBigDecimal(),
                                kuMexInfo?.contractPricePrecision() ?: 2,
                                kuMexInfo?.contractPricePrecision() ?: 8,
                                true,
                                false
                            )
                        }
                        // Uses the same "-1" check as the price cell, so chip and price always
                        // agree on market versus limit.
                        topCon.lever.text = if (data.orderPrice == "-1") {
                            holder.itemView.context.getString(R.string.trigger_market)
                        } else {
                            holder.itemView.context.getString(R.string.trigger_limit)
                        }
                        // "LAST" and "MARK" have their own labels. Every other trgPxType,
                        // including null, is shown as the index price.
                        val typeFlag = when (data.trgPxType) {
                            "LAST" -> {
                                root.context.getString(R.string.last_price)
                            }
                            "MARK" -> {
                                root.context.getString(R.string.mark_price)
                            }
                            else -> {
                                root.context.getString(R.string.index_price)
                            }
                        }
                        // "UP" gives the trigger type label, then "≥", the formatted trigger
                        // price, a space and sCcy, all in green. Any other condition, including
                        // null, gets "≤" in red. A missing kuMexInfo leaves a trailing space with
                        // no currency.
                        if (data.triggerCondition == "UP") {
                            tvTriggerPrice.text = "$typeFlag" +
                                "≥" + MoneyFormatter.formatCrypto(
                                holder.itemView.context,
                                if (data.triggerPrice.isNullOrEmpty()) null else data.triggerPrice?.toBigDecimal(),
                                kuMexInfo?.contractPricePrecision() ?: 2,
                                kuMexInfo?.contractPricePrecision() ?: 8,
                                true,
                                false
                            ) + " ${kuMexInfo?.sCcy ?: ""}"
                            tvTriggerPrice.setTextColor(
                                holder.itemView.context.getThemeColor(
                                    R.attr.design_greenLine,
                                    R.color.design_GRN800
                                )
                            )
                        } else {
                            tvTriggerPrice.text = "$typeFlag" +
                                "≤" + MoneyFormatter.formatCrypto(
                                holder.itemView.context,
                                if (data.triggerPrice.isNullOrEmpty()) null else data.triggerPrice?.toBigDecimal(),
                                kuMexInfo?.contractPricePrecision() ?: 2,
                                kuMexInfo?.contractPricePrecision() ?: 8,
                                true,
                                false
                            ) + " ${kuMexInfo?.sCcy ?: ""}"
                            tvTriggerPrice.setTextColor(
                                holder.itemView.context.getThemeColor(
                                    R.attr.design_redLine,
                                    R.color.design_RED900
                                )
                            )
                        }
                        // Trigger cards always show the TP/SL block and the edit icon, with no
                        // check like canEditTpsl. The edit click sends the data to
                        // editTriggerTpslAction.
                        tpslCon.visibility = View.VISIBLE
                        icEdit.visibility = View.VISIBLE
                        icEdit.setOnClickListener {
                            editTriggerTpslAction.invoke(data)
                        }
                        // Same null-on-empty conversion and colouring rule as the normal card's
                        // TP/SL summary, applied to the trigger order's own tpTrgPx and slTrgPx.
                        val inc = MoneyFormatter.formatCrypto(
                            holder.itemView.context,
                            if (data.tpTrgPx.isNullOrEmpty()) null else data.tpTrgPx?.toBigDecimal(),
                            kuMexInfo?.contractPricePrecision() ?: 2,
                            kuMexInfo?.contractPricePrecision() ?: 8,
                            false
                        )
                        val slInc = MoneyFormatter.formatCrypto(
                            holder.itemView.context,
                            if (data.slTrgPx.isNullOrEmpty()) null else data.slTrgPx?.toBigDecimal(),
                            kuMexInfo?.contractPricePrecision() ?: 2,
                            kuMexInfo?.contractPricePrecision() ?: 8,
                            false
                        )
                        TextUtil.setStyledText(
                            tvTpSl,
                            listOf(
                                ResourcesCompat.getFont(
                                    root.context,
                                    R.font.design_sourcesans3_regular
                                ) ?: Typeface.DEFAULT,
                                ResourcesCompat.getFont(
                                    root.context,
                                    R.font.design_sourcesans3_regular
                                ) ?: Typeface.DEFAULT
                            ),
                            listOf(
                                if (!data.tpTrgPx.isNullOrEmpty()) {
                                    root.context.getThemeColor(
                                        R.attr.design_greenLine,
                                        R.color.design_GRN900
                                    )
                                } else {
                                    root.context.getThemeColor(
                                        R.attr.design_text900,
                                        R.color.design_GRY900
                                    )
                                },
                                if (!data.slTrgPx.isNullOrEmpty()) {
                                    root.context.getThemeColor(
                                        R.attr.design_redLine,
                                        R.color.design_RED900
                                    )
                                } else {
                                    root.context.getThemeColor(
                                        R.attr.design_text900,
                                        R.color.design_GRY900
                                    )
                                }
                            ),
                            tvTpSl.textSize.toInt(),
                            listOf(inc, slInc),
                            "$inc/$slInc"
                        )
                        // Trigger and TP/SL cards share cancelSmartOrderAction, so the callback
                        // has to tell the two data types apart itself.
                        topCon.cancelDelegation.setOnClickListener {
                            cancelSmartOrderAction.invoke(data)
                        }
                        // Called without ?., so algoOrderId is non-null here. The clipboard
                        // receives the full id while the text shows the shortened form.
                        orderIdValue.text = with(StringUtils) { data.algoOrderId.abbreviateMiddle() }
                        // copies the order id
                        orderIdValue.setOnClickListener {
                            val clipboard = holder.itemView.context
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("orderId", data.algoOrderId))
                        }
                    }
                }
            }
            is TpSlOrderHolder -> {
                (items[position] as FutureOpenOrderListItem.TpSlOrderItem).let { item ->
                    val data = item.data
                    // TP/SL cards have one header row with an amount and up to two price rows. The
                    // first row is laid out for TP, the second for SL.
                    val kuMexInfo = data.kuMexInfo
                    holder.binding.apply {
                        // Local aliases give the tp-named views readable names. The first row's
                        // views are reused for SL when an order carries only a stop-loss.
                        val orderIdValue = tvOrderId
                        val orderPrice = tvTpOrderPrice
                        val triggerPrice = tvTpTriggerPrice
                        val orderPriceHint = tvTpOrderPriceHint
                        val triggerPriceHint = tvTpTriggerPriceHint
                        val slOrderPriceHint = tvSlOrderPriceHint
                        val slTriggerPriceHint = tvSlTriggerPriceHint
                        val slOrderPrice = tvSlOrderPrice
                        val slTriggerPrice = tvSlTriggerPrice
                        topCon.apply {
                            topCon.symbol.text = kuMexInfo?.showSymbol(root.context)
                            time.text =
                                dateFormat.format(data.createTime.toLong())
                            flagCoupon.visibility = if (data.isTrial) View.VISIBLE else View.GONE
                            positionMode.text = if (data.isCrossMode) {
                                root.context.getString(R.string.future_cross)
                            } else {
                                root.context.getString(R.string.future_isolated)
                            }
                            flagCoupon.background = DrawableUtils.createRoundedDrawable(
                                root.context.dpToPxInt(1),
                                root.context.getThemeColor(
                                    R.attr.design_inputNormalBackground,
                                    R.color.design_GRY200
                                )
                            )
                        }
                        // Only the amount hint gets a unit. The price rows carry their unit
                        // through their own texts.
                        tvOrderAmountHint.text = root.context.getString(R.string.amount) +
                            "(" + (kuMexInfo?.getAmountUnit(root.context) ?: "") + ")"
                        // Same green/red and posSide wording as the other cards. The theme colours
                        // come from holder.itemView.context, which is the same context as
                        // root.context.
                        if (data.isBuyMore) {
                            topCon.lever.setTextColor(
                                holder.itemView.context.getThemeColor(
                                    R.attr.design_greenLine,
                                    R.color.design_GRN800
                                )
                            )
                            topCon.side.setTextColor(
                                holder.itemView.context.getThemeColor(
                                    R.attr.design_greenLine,
                                    R.color.design_GRN800
                                )
                            )
                            topCon.lever.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                            when (data.posSide) {
                                "BOTH" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.buy)
                                }
                                "SHORT" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.close_short)
                                }
                                else -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.open_long)
                                }
                            }
                            topCon.side.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                        } else {
                            topCon.lever.setTextColor(
                                holder.itemView.context.getThemeColor(
                                    R.attr.design_redLine,
                                    R.color.design_RED900
                                )
                            )
                            topCon.side.setTextColor(
                                holder.itemView.context.getThemeColor(
                                    R.attr.design_redLine,
                                    R.color.design_RED900
                                )
                            )
                            topCon.lever.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                            when (data.posSide) {
                                "BOTH" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.sell)
                                }
                                "LONG" -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.close_long)
                                }
                                else -> {
                                    topCon.side.text =
                                        root.context.getString(R.string.open_short)
                                }
                            }
                            topCon.side.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                        }
                        // Every TP/SL card shows the fixed TP/SL label in the lever chip, whatever
                        // its type.
                        topCon.lever.text = holder.itemView.context.getString(R.string.tp_and_sl)
                        // type 3 shows the all-position text. type 4 sizes actualSize, and any
                        // other type sizes size, each with orderPrice. A null kuMexInfo leaves the
                        // amount text null. Empty strings become null before conversion.
                        tvOrderAmount.text = if (data.type == 3) {
                            holder.itemView.context.getString(R.string.all_position)
                        } else if (kuMexInfo != null) {
                            val currentSize: BigDecimal? =
                                if (data.type == 4) {
                                    if (data.actualSize.isNullOrEmpty()) null else data.actualSize?.toBigDecimal()
                                } else {
                                    if (data.size.isEmpty()) null else data.size.toBigDecimal()
                                }
                            kuMexInfo.getAmountShowWithoutUnit(
                                currentSize,
                                if (data.orderPrice.isNullOrEmpty()) null else data.orderPrice?.toBigDecimal()
                            )
                        } else {
                            null
                        }
                        // A non-null tpTrgCond and slTrgCond decide the layout. Both present fills
                        // TP into the first row and SL into the second. Only one present fills the
                        // first row and hides the second. Neither present shows "--" in the first
                        // row.
                        if (data.tpTrgCond != null && data.slTrgCond != null) {
                            slOrderPriceHint.visibility = View.VISIBLE
                            slTriggerPriceHint.visibility = View.VISIBLE
                            slOrderPrice.visibility = View.VISIBLE
                            slTriggerPrice.visibility = View.VISIBLE
                            triggerPriceHint.text =
                                root.context.getString(R.string.tp_trigger_price) // 触发 TP
                            orderPriceHint.text =
                                root.context.getString(R.string.tp_order_price) // 下单 TP
                            // Fills the first row from the TP trigger type, trigger price and
                            // order price.
                            holder.bindPriceRow(
                                data.tpTrgPxType,
                                data.tpTrgPx,
                                data.tpPx,
                                triggerPrice,
                                orderPrice,
                                data.kuMexInfo
                            )
                            // Fills the second row from the SL fields. These views are made
                            // visible just above, because a recycled holder may have them hidden.
                            holder.bindPriceRow(
                                data.slTrgPxType,
                                data.slTrgPx,
                                data.slPx,
                                slTriggerPrice,
                                slOrderPrice,
                                data.kuMexInfo
                            )
                        } else if (data.tpTrgCond != null) {
                            // A TP-only order hides all four SL views, so only the first row
                            // remains.
                            slOrderPriceHint.visibility = View.GONE
                            slTriggerPriceHint.visibility = View.GONE
                            slOrderPrice.visibility = View.GONE
                            slTriggerPrice.visibility = View.GONE
                            triggerPriceHint.text =
                                root.context.getString(R.string.tp_trigger_price) // 触发 TP
                            orderPriceHint.text =
                                root.context.getString(R.string.tp_order_price) // 下单 TP
                            holder.bindPriceRow(
                                data.tpTrgPxType,
                                data.tpTrgPx,
                                data.tpPx,
                                triggerPrice,
                                orderPrice,
                                data.kuMexInfo
                            )
                        } else if (data.slTrgCond != null) {
                            // An SL-only order puts its values into the first row's views and
                            // renames that row's hints to the SL labels. The second row stays
                            // hidden.
                            slOrderPriceHint.visibility = View.GONE
                            slTriggerPriceHint.visibility = View.GONE
                            slOrderPrice.visibility = View.GONE
                            slTriggerPrice.visibility = View.GONE
                            triggerPriceHint.text =
                                root.context.getString(R.string.sl_trigger_price) // 触发 SL
                            orderPriceHint.text =
                                root.context.getString(R.string.sl_order_price) // 下单 SL
                            holder.bindPriceRow(
                                data.slTrgPxType,
                                data.slTrgPx,
                                data.slPx,
                                triggerPrice,
                                orderPrice,
                                data.kuMexInfo
                            )
                        } else {
                            // With no condition on either side, the first row keeps the TP hints
                            // and shows "--" for both prices.
                            slOrderPriceHint.visibility = View.GONE
                            slTriggerPriceHint.visibility = View.GONE
                            slOrderPrice.visibility = View.GONE
                            slTriggerPrice.visibility = View.GONE
                            triggerPriceHint.text =
                                root.context.getString(R.string.tp_trigger_price) // 触发 TP
                            orderPriceHint.text =
                                root.context.getString(R.string.tp_order_price) // 下单 TP
                            orderPrice.text = "--"
                            triggerPrice.text = "--"
                        }
                        topCon.cancelDelegation.setOnClickListener {
                            cancelSmartOrderAction.invoke(data)
                        }
                        // Unlike the normal and trigger cards, this card shows the full
                        // algoOrderId without abbreviation.
                        orderIdValue.text = data.algoOrderId
                        // copies the order id
                        orderIdValue.setOnClickListener {
                            val clipboard = holder.itemView.context
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("orderId", data.algoOrderId))
                        }
                    }
                }
            }
            is TabViewHolder -> {
                (items[position] as FutureOpenOrderListItem.TabItem).data.let { bean ->
                    holder.binding.apply {
                        // A count of 0 shows the bare label. Any other count is appended in
                        // brackets, so 4 normal orders read as the label followed by "(4)".
                        rbCommonOrder.text = if (bean.normalOrderCount == 0) {
                            root.context.getString(R.string.limit_and_market_price)
                        } else {
                            root.context.getString(R.string.limit_and_market_price) + "(${bean.normalOrderCount})"
                        }
                        rbStopOrder.text = if (bean.triggerOrderCount == 0) {
                            root.context.getString(R.string.future_page_stop_order)
                        } else {
                            // The stop-order tab builds its count through a format string resource
                            // with triggerOrderCount as the argument, not through string
                            // concatenation.
                            root.context.getString(
                                R.string.future_page_stop_order_unit,
                                bean.triggerOrderCount
                            )
                        }
                        rbTpSlOrder.text = if (bean.tpSlOrderCount == 0) {
                            root.context.getString(R.string.tp_and_sl)
                        } else {
                            root.context.getString(R.string.tp_and_sl) + "(${bean.tpSlOrderCount})"
                        }
                        // currentType 0 checks the common tab and 1 the stop tab. Any other value
                        // checks the TP/SL tab.
                        when (bean.currentType) {
                            0 -> rbCommonOrder.isChecked = true
                            1 -> rbStopOrder.isChecked = true
                            else -> rbTpSlOrder.isChecked = true
                        }
                        // The callback receives checkedId, which is the checked radio button's
                        // view id, not the 0/1/2 value that currentType uses. The listener is
                        // attached after the check state is applied above.
                        radioGroup.setOnCheckedChangeListener { _, checkedId ->
                            orderTypeChangeAction.invoke(checkedId)
                        }
                    }
                }
            }
            is SwitchViewHolder -> {
                (items[position] as FutureOpenOrderListItem.SwitchItem).let { bean ->
                    Timber.d("bean->$bean")
                    holder.binding.apply {
                        // The switch state and the cancel-all visibility come straight from the
                        // item. The listeners are attached after the state is set.
                        switchHide.setIsChecked(bean.checked)
                        if (bean.showCancel) {
                            tvCancelAll.visibility = View.VISIBLE
                        } else {
                            tvCancelAll.visibility = View.GONE
                        }

                        // Forwards the new switch state to hideOtherAction. Tapping cancel-all
                        // calls cancelAllAction with no argument.
                        switchHide.setOnCheckedChangedAction { isChecked ->
                            hideOtherAction.invoke(isChecked)
                        }
                        tvCancelAll.setOnClickListener {
                            cancelAllAction.invoke()
                        }
                    }
                }
            }
            is NoFutureViewHolder -> {
                // The no-futures row only wires its button to openFutureAction.
                holder.binding.apply {
                    btEnableContract.setOnClickListener {
                        openFutureAction.invoke()
                    }
                }
            }
            is NoDataViewHolder -> {
                // The hint text is set on every bind. The add button is wired through
                // ViewUtils.onClick to onAddFundsClicked.
                holder.binding.apply {
                    tvHint.setText(R.string.add_funds_to_futures_account)
                    ViewUtils.onClick(btnAdd) {
                        onAddFundsClicked.invoke()
                    }
                }
            }
        }
    }

    /**
     * Maps view types to holders: 1 tab, 2 switch, 3 normal order, 4 trigger order, 5 TP/SL order,
     * 6 empty account. Any other value, including 0, builds the no-futures row. Every inflation
     * passes attachToParent false, because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // Types 2 and 6 and the default branch use the binding's own inflate. Types 1, 3, 4
            // and 5 inflate the layout id and then bind it; both paths produce the same binding.
            2 -> {
                return SwitchViewHolder(
                    ItemFutureOpenOrderSwtichBinding.inflate(inflater, parent, false)
                )
            }

            1 -> {
                return TabViewHolder(
                    ItemFutureOpenOrderTabBinding.bind(
                        inflater.inflate(R.layout.item_future_open_order_tab, parent, false)
                    )
                )
            }
            3 -> {
                return NormalOrderHolder(
                    FutureNormalOrderItemBinding.bind(
                        inflater.inflate(R.layout.future_normal_order_item, parent, false)
                    )
                )
            }
            4 -> {
                return TriggerOrderHolder(
                    FutureTriggerOrderItemBinding.bind(
                        inflater.inflate(R.layout.future_trigger_order_item, parent, false)
                    )
                )
            }
            5 -> {
                return TpSlOrderHolder(
                    FutureTpSlOrderItemBinding.bind(
                        inflater.inflate(R.layout.future_tp_sl_order_item, parent, false)
                    )
                )
            }
            6 -> {
                // R.layout.item_open_order_empty
                return NoDataViewHolder(
                    ItemOpenOrderEmptyBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                return NoFutureViewHolder(
                    ItemNoFutureOpenOrderBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    /**
     * This holder and those below it keep their view binding so onBindViewHolder can reach the
     * views. Only TpSlOrderHolder adds behaviour of its own.
     */
    inner class NormalOrderHolder(itemBinding: FutureNormalOrderItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    inner class TriggerOrderHolder(itemBinding: FutureTriggerOrderItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    inner class TpSlOrderHolder(itemBinding: FutureTpSlOrderItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        /**
         * Writes one TP or SL price row. The trigger view gets a short price-type label, a space
         * and the formatted trigger price. The order view gets the formatted order price, or the
         * market-price text when orderPrice is "-1". Empty strings become null before conversion,
         * and a null info falls back to precision 2 and 8.
         */
        fun bindPriceRow(
            priceType: String?,
            triggerPrice: String?,
            orderPrice: String?,
            triggerView: TextView,
            orderView: TextView,
            info: KuMexInfo?,
        ) {
            // "LAST" and "MARK" map to the short latest and mark labels. Anything else, including
            // null, maps to index. These strings differ from the longer ones on trigger cards.
            val typeName = if (priceType == "LAST") {
                binding.root.context.getString(R.string.latest)
            } else {
                if (priceType == "MARK") {
                    binding.root.context.getString(R.string.mark)
                } else {
                    binding.root.context.getString(R.string.index)
                }
            }
            // A MARK trigger reads as the mark label, a space and the formatted price. No
            // comparison sign or currency is added, unlike the trigger card.
            triggerView.text = typeName + " " + MoneyFormatter.formatCrypto(
                itemView.context,
                if (triggerPrice.isNullOrEmpty()) null else triggerPrice.toBigDecimal(),
                info?.contractPricePrecision() ?: 2,
                info?.contractPricePrecision() ?: 8,
                true,
                false
            )
            // "-1" is the market-order marker here too, matching the check on trigger cards.
            if (orderPrice == "-1") {
                orderView.text = binding.root.context.getString(R.string.market_price)
            } else {
                orderView.text = MoneyFormatter.formatCrypto(
                    itemView.context,
                    if (orderPrice.isNullOrEmpty()) null else orderPrice.toBigDecimal(),
                    info?.contractPricePrecision() ?: 2,
                    info?.contractPricePrecision() ?: 8,
                    true,
                    false
                )
            }
        }
    }

    /**
     * This holder and the ones after it only keep their binding; all their wiring happens in
     * onBindViewHolder.
     */
    inner class NoFutureViewHolder(itemBinding: ItemNoFutureOpenOrderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    inner class NoDataViewHolder(itemBinding: ItemOpenOrderEmptyBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    inner class TabViewHolder(itemBinding: ItemFutureOpenOrderTabBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    inner class SwitchViewHolder(itemBinding: ItemFutureOpenOrderSwtichBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    /**
     * Holds the two lists passed to DiffUtil. Positions index straight into oldList and newList,
     * so both must stay unchanged while the diff is computed.
     */
    class DiffCallback(
        val oldList: List<FutureOpenOrderListItem>,
        val newList: List<FutureOpenOrderListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Order rows match only when the type is the same and the order id is equal: ordId for
         * normal orders, algoOrderId for trigger and TP/SL orders. Rows of mixed kinds fall
         * through to the last branch.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return if (old is FutureOpenOrderListItem.NormalOrderItem &&
                new is FutureOpenOrderListItem.NormalOrderItem
            ) {
                old.itemType == new.itemType && old.data.ordId == new.data.ordId
            } else if (old is FutureOpenOrderListItem.TriggerOrderItem &&
                new is FutureOpenOrderListItem.TriggerOrderItem
            ) {
                old.itemType == new.itemType &&
                    old.data.algoOrderId == new.data.algoOrderId
            } else if (old is FutureOpenOrderListItem.TpSlOrderItem &&
                new is FutureOpenOrderListItem.TpSlOrderItem
            ) {
                old.itemType == new.itemType &&
                    old.data.algoOrderId == new.data.algoOrderId
            } else {
                // Every other row matches on itemType alone, so an old tab or switch row is
                // treated as the same item as any new row of that type.
                old.itemType == new.itemType
            }
        }

        /**
         * Decides whether a matched row needs a rebind. Tab, trigger and TP/SL rows compare the
         * toString of their data, so any field that toString shows counts as a change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Checking itemType first means the casts below always see the subclass that matches
            // the type.
            if (new.itemType != old.itemType) {
                return false
            }
            // Type 3 compares the toString of the whole item, not of its data. Types 6 and above
            // always report equal contents, so a diff never rebinds those rows.
            return when (new.itemType) {
                1 -> {
                    (old as FutureOpenOrderListItem.TabItem).data
                        .toString() == (new as FutureOpenOrderListItem.TabItem).data.toString()
                }
                // The switch row compares only checked and showCancel, the two values its bind
                // reads.
                2 -> {
                    val oi = old as FutureOpenOrderListItem.SwitchItem
                    val ni = new as FutureOpenOrderListItem.SwitchItem
                    oi.checked == ni.checked && oi.showCancel == ni.showCancel
                }
                3 -> {
                    (old as FutureOpenOrderListItem.NormalOrderItem)
                        .toString() == (new as FutureOpenOrderListItem.NormalOrderItem).toString()
                }
                4 -> {
                    (old as FutureOpenOrderListItem.TriggerOrderItem).data
                        .toString() == (new as FutureOpenOrderListItem.TriggerOrderItem).data.toString()
                }
                5 -> {
                    (old as FutureOpenOrderListItem.TpSlOrderItem).data
                        .toString() == (new as FutureOpenOrderListItem.TpSlOrderItem).data.toString()
                }
                else -> true
            }
        }
    }
}
