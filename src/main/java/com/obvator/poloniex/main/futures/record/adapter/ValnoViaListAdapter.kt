/*
 * Binds a list of futures records to a RecyclerView that supports loading more, and lays out the
 * same row differently for each DataType: order history, fills, closed PnL,
 * FuturesRalvoVoCapitalFlow, and a fallback for any other type. The adapter holds items and one
 * shared date formatter. createItemViewHolder inflates a binding for each row, and
 * bindItemViewHolder passes items[position] to ViewHolder.bind. bind resets a few views, then sets
 * labels, colours and visibilities from the bean and the fixed currentType, and writes canClick
 * back onto the bean. Click listeners forward the symbol or the whole bean to the handlers given
 * to the constructor, and a DiffUtil callback compares two item lists by id and by toString.
 */
package com.obvator.poloniex.main.futures.record.adapter

import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemValnoViaBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.future.ValnoViaEventHandler
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import com.belbetor.common.utils.StringUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * currentType is fixed for the adapter's lifetime, and it chooses which branch of bind lays out
 * every row. symbolAction is required, while detailAction and shareAction may be null, in which
 * case their taps do nothing.
 */
class ValnoViaListAdapter(
    val currentType: DataType,
    val symbolAction: ValnoViaEventHandler,
    val detailAction: SwitchActionFunction?,
    val shareAction: SwitchActionFunction?
) : LoadMoreAdapter<ValnoViaListItem>() {
    /**
     * One formatter serves every row and is reached through getDateFormat. It shows month, day and
     * time with no year, in the default locale read at construction, and in the formatter's
     * default time zone.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Assigning a new list does not notify the adapter by itself, so whoever replaces items must
     * also call a notify method or dispatch a DiffUtil result, or the RecyclerView keeps showing
     * stale rows.
     */
    var items: List<ValnoViaListItem> = emptyList()

    /**
     * Works only on the two snapshots it is given. It reads nothing from the adapter, so the lists
     * must not change while DiffUtil runs.
     */
    inner class ValnoViaListItemDiffCallback(private val oldList: List<ValnoViaListItem>, private val newList: List<ValnoViaListItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldRecord = oldList[oldItemPosition]
            val newRecord = newList[newItemPosition]
            // Rows are matched by id, so two entries sharing an id are treated as the same
            // row and animated as a move or change rather than an insert.
            return oldRecord.id == newRecord.id
        }

        // Contents are compared through toString, so whether a row is rebound depends on what
        // ValnoViaListItem.toString includes. DiffUtil calls this only for pairs that
        // areItemsTheSame has already matched by id.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }

    /**
     * viewType is not read here, so every view type created through this method gets the same row
     * binding. attachToParent is false because the RecyclerView attaches the row itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemValnoViaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The cast holds only for holders made by createItemViewHolder. position indexes items
     * directly, so it must stay within the list's bounds.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position])
    }

    /**
     * Returns the shared instance, not a copy, so changing its pattern or time zone changes the
     * date text of every row bound afterwards.
     */
    fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    /**
     * The count is items.size in either case, so an empty list gives 0 rows. Any footer entry with
     * id "-1" is counted like any other item.
     */
    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            return items.size
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // An item with the id "-1" is shown with the adapter's footer view type
        return if (items[position].id == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * One holder wraps one row binding and is rebound as rows recycle, so any view that bind
     * leaves untouched keeps its state from the previous bean.
     */
    inner class ViewHolder(val itemBinding: ItemValnoViaBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The order of steps matters. Shared views are reset and the date, symbol, lines, coupon
         * flag, order id and share icon are set first. The state switch then sets the label, the
         * arrow and canClick, and the currentType branches run last, so smart orders in order
         * history can overwrite the canClick and arrow chosen by the state switch. The symbol
         * listener is attached at the end for every row.
         */
        fun bind(bean: ValnoViaListItem) {
            val context = itemBinding.root.context
            val ivFeeDesc: ImageView = itemBinding.ivFeeDesc
            val ivRightArrow: ImageView = itemBinding.ivRightArrow
            val ivShare: ImageView = itemBinding.ivShare
            val lineBottom: View = itemBinding.line
            val lineShare: View = itemBinding.lineShare
            val dateTextView: TextView = itemBinding.tvDate
            val feeOriginalTextView: TextView = itemBinding.tvFeeOriginal
            val flagCouponTextView: TextView = itemBinding.tvFlagCoupon
            val tvLine1: TextView = itemBinding.tvLine1
            val tvLine1Hint: TextView = itemBinding.tvLine1Hint
            val tvLine2: TextView = itemBinding.tvLine2
            val tvLine2Hint: TextView = itemBinding.tvLine2Hint
            val tvLine3: TextView = itemBinding.tvLine3
            val tvLine3Hint: TextView = itemBinding.tvLine3Hint
            val tvLine4: TextView = itemBinding.tvLine4
            val tvLine4Hint: TextView = itemBinding.tvLine4Hint
            val tvLine5: TextView = itemBinding.tvLine5
            val tvLine5Hint: TextView = itemBinding.tvLine5Hint
            val tvLine6: TextView = itemBinding.tvLine6
            val tvLine6Hint: TextView = itemBinding.tvLine6Hint
            val tvLine7: TextView = itemBinding.tvLine7
            val tvLine7Hint: TextView = itemBinding.tvLine7Hint
            val tvLine8: TextView = itemBinding.tvLine8
            val tvLine8Hint: TextView = itemBinding.tvLine8Hint
            val orderIdTextView: TextView = itemBinding.tvOrderId
            val orderIdHintTextView: TextView = itemBinding.tvOrderIdHint
            val orderTypeTextView: TextView = itemBinding.tvOrderType
            val positionModeTextView: TextView = itemBinding.tvPositionMode
            val sideTextView: TextView = itemBinding.tvSide
            val stateTextView: TextView = itemBinding.tvState
            val stplTextView: TextView = itemBinding.tvStpl
            val stplHintTextView: TextView = itemBinding.tvStplHint
            val symbolTextView: TextView = itemBinding.tvSymbol
            // isBuy is read once and drives both the share icon rule and the green or red side
            // colours below.
            val isBuy = bean.isBuy
            // These three views are hidden at the start of every bind, so a recycled row doesn't
            // carry them over. The TP/SL pair is shown again only in the trigger-order layout, and
            // only when a TP or SL price exists.
            ivFeeDesc.setVisibility(View.GONE)
            stplHintTextView.setVisibility(View.GONE)
            stplTextView.setVisibility(View.GONE)
            // createTime is taken as epoch milliseconds; when it is null the date view is
            // cleared in this bind.
            bean.createTime?.let {
                val date = Date(it)
                dateTextView.setText(getDateFormat().format(date))
            } ?: dateTextView.setText("")
            // Each currentType branch below replaces this text with its own format. The symbol tap
            // handler at the end of bind still passes bean.symbol unchanged.
            symbolTextView.setText(bean.symbol)
            // The bottom divider is set per item from the bean, so the list's data decides where
            // dividers appear.
            if (bean.bottomLineVisible) {
                lineBottom.setVisibility(View.VISIBLE)
            } else {
                lineBottom.setVisibility(View.GONE)
            }
            // The match is exact and case-sensitive, so only a channelType equal to "TRIAL" shows
            // the coupon flag.
            if (bean.channelType == "TRIAL") {
                flagCouponTextView.setVisibility(View.VISIBLE)
            } else {
                flagCouponTextView.setVisibility(View.GONE)
            }
            // The flag's background is rebuilt on every bind, even when the flag is hidden. Its
            // colour comes from the theme's input background attribute, with GRY200 used when the
            // attribute can't be resolved.
            val couponBackgroundColor = context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
            flagCouponTextView.setBackground(DrawableUtils.createRoundedDrawable(context.dpToPxInt(1), couponBackgroundColor))
            // The order id row exists only for order history and fills, and each of those types
            // gets its own hint string. Every other type hides both views.
            if (currentType == DataType.FuturesOrderHistory || currentType == DataType.FuturesFills) {
                orderIdHintTextView.setVisibility(View.VISIBLE)
                orderIdTextView.setVisibility(View.VISIBLE)
                if (currentType == DataType.FuturesOrderHistory) {
                    orderIdHintTextView.setText(itemView.context.getString(R.string.futures_order_id))
                } else {
                    orderIdHintTextView.setText(itemView.context.getString(R.string.withdrawal_detail_order_id))
                }
                orderIdTextView.setText(bean.id)
                // The listener is replaced on every bind, so it captures the current bean. Tapping
                // the id calls symbolAction with bean.symbol.
                orderIdTextView.setOnClickListener { v ->
                    symbolAction.invoke(bean.symbol)
                }
            } else {
                orderIdHintTextView.setVisibility(View.GONE)
                orderIdTextView.setVisibility(View.GONE)
            }
            // The share icon appears only in order history, and only for an order that reduces or
            // closes a position and whose state isn't CANCELED. Since && binds tighter than ||,
            // the test reads reduceOnly, or buy against SHORT, or sell against LONG. For example,
            // a sell with posSide "LONG" in state FILLED shows the icon, a buy with posSide "LONG"
            // hides it, and any order in state "CANCELED" hides it.
            if (currentType == DataType.FuturesOrderHistory) {
                if (bean.reduceOnly
                    || isBuy && bean.posSide == "SHORT"
                    || !isBuy && bean.posSide == "LONG"
                ) {
                    if ("CANCELED" != bean.state) {
                        ivShare.setVisibility(View.VISIBLE)
                        lineShare.setVisibility(View.VISIBLE)
                    } else {
                        ivShare.setVisibility(View.GONE)
                        lineShare.setVisibility(View.GONE)
                    }
                } else {
                    ivShare.setVisibility(View.GONE)
                    lineShare.setVisibility(View.GONE)
                }
                // The listener is attached even when the icon is hidden. A GONE view gets no taps,
                // so this only matters once the icon is visible.
                ivShare.setOnClickListener {
                    shareAction?.invoke(bean)
                }
            } else {
                ivShare.setVisibility(View.GONE)
                lineShare.setVisibility(View.GONE)
            }
            // State strings match case-sensitively ("Completed" and "Pending" are mixed case, the
            // rest upper case). A state not listed here clears the label and icon, hides the
            // arrow and is not clickable.
            when (bean.state) {
                "PENDING_CANCEL" -> {
                    // In every branch of this when, the right arrow is visible exactly when
                    // canClick is set to true. PENDING_CANCEL, PARTIALLY_FILLED,
                    // PARTIALLY_CANCELED, FAILED and FILLED are clickable, and all other states
                    // are not.
                    stateTextView.setText(context.getString(R.string.order_pending_cancel))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_canceled, 0, 0, 0)
                    ivRightArrow.setVisibility(View.VISIBLE)
                    bean.canClick = true
                }
                "PARTIALLY_FILLED" -> {
                    stateTextView.setText(context.getString(R.string.order_party_filled))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_partial_filled, 0, 0, 0)
                    ivRightArrow.setVisibility(View.VISIBLE)
                    bean.canClick = true
                }
                "PARTIALLY_TRIGGER" -> {
                    // PARTIALLY_TRIGGER uses the same string and icon as PARTIALLY_FILLED, but it
                    // is shown in the grey text colour and the row is not clickable.
                    stateTextView.setText(context.getString(R.string.order_party_filled))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_partial_filled, 0, 0, 0)
                    ivRightArrow.setVisibility(View.GONE)
                    bean.canClick = false
                }
                "Completed" -> {
                    // This branch and "Pending" below use background drawables as the state icon,
                    // while most other states use svg icons.
                    stateTextView.setText(context.getString(R.string.completed))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.background_order_stated_completed, 0, 0, 0)
                    ivRightArrow.setVisibility(View.GONE)
                    bean.canClick = false
                }
                "CANCELED" -> {
                    stateTextView.setText(context.getString(R.string.order_canceled))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_canceled, 0, 0, 0)
                    ivRightArrow.setVisibility(View.GONE)
                    bean.canClick = false
                }
                "PARTIALLY_CANCELED" -> {
                    stateTextView.setText(context.getString(R.string.order_party_canceled))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_canceled, 0, 0, 0)
                    ivRightArrow.setVisibility(View.VISIBLE)
                    bean.canClick = true
                }
                "Pending" -> {
                    stateTextView.setText(context.getString(R.string.pending))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_orange)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.background_order_stated_pending, 0, 0, 0)
                    ivRightArrow.setVisibility(View.GONE)
                    bean.canClick = false
                }
                "FAILED" -> {
                    stateTextView.setText(context.getString(R.string.failed))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.background_order_stated_failed, 0, 0, 0)
                    ivRightArrow.setVisibility(View.VISIBLE)
                    bean.canClick = true
                }
                "FILLED" -> {
                    stateTextView.setText(context.getString(R.string.trade_page_Filled))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_filled, 0, 0, 0)
                    ivRightArrow.setVisibility(View.VISIBLE)
                    bean.canClick = true
                }
                "TRIGGERED" -> {
                    stateTextView.setText(context.getString(R.string.triggered))
                    stateTextView.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_state_trigger, 0, 0, 0)
                    ivRightArrow.setVisibility(View.GONE)
                    bean.canClick = false
                }
                else -> {
                    // An unlisted state clears the text and the leading icon but does not set a
                    // text colour.
                    stateTextView.setText("")
                    stateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    ivRightArrow.setVisibility(View.GONE)
                    bean.canClick = false
                }
            }
            // getFont can return null. Passing null to setTypeface falls back to the view's
            // default typeface instead of failing.
            val typefaceSemibold: Typeface? = ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold)
            val typefaceRegular: Typeface? = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
            // Order history shows the position mode, side and order type chips. A null isCross
            // hides the mode chip; true shows cross and false shows isolated.
            if (currentType == DataType.FuturesOrderHistory) {
                positionModeTextView.setVisibility(View.VISIBLE)
                sideTextView.setVisibility(View.VISIBLE)
                orderTypeTextView.setVisibility(View.VISIBLE)
                if (bean.isCross == null) {
                    positionModeTextView.setVisibility(View.GONE)
                } else {
                    positionModeTextView.setVisibility(View.VISIBLE)
                    positionModeTextView.setText(if (bean.isCross == true) context.getString(R.string.future_cross) else context.getString(R.string.future_isolated))
                }
                // The contract name is built by concatenation, so base "BTC" and quote "USDT"
                // display as "BTCUSDT" followed by a space and the perp label.
                symbolTextView.setText(bean.baseCurrency + bean.quoteCurrency + " " + context.getString(R.string.perp))
                // The side label depends on both isBuy and posSide. For a buy, BOTH gives buy,
                // SHORT gives close short, and any other value, including LONG or an unknown
                // string, gives open long. The sell branch mirrors this, so a sell with posSide
                // "LONG" reads close long in red.
                if (isBuy) {
                    orderTypeTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN800))
                    sideTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN800))
                    orderTypeTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                    when (bean.posSide) {
                        "BOTH" -> sideTextView.setText(context.getString(R.string.buy))
                        "SHORT" -> sideTextView.setText(context.getString(R.string.close_short))
                        else -> sideTextView.setText(context.getString(R.string.open_long))
                    }
                    sideTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                } else {
                    orderTypeTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                    sideTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                    orderTypeTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                    when (bean.posSide) {
                        "BOTH" -> sideTextView.setText(context.getString(R.string.sell))
                        "LONG" -> sideTextView.setText(context.getString(R.string.close_long))
                        else -> sideTextView.setText(context.getString(R.string.open_short))
                    }
                    sideTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                }
                // A non-null smartOrderType marks a smart order. These rows are never clickable,
                // whatever state they are in, and they override the earlier state switch. A value
                // of 1 gets the trigger-order layout, and every other non-null value gets the
                // TP/SL layout.
                if (bean.smartOrderType != null) {
                    bean.canClick = false
                    ivRightArrow.setVisibility(View.GONE)
                    tvLine2.setTypeface(typefaceRegular)
                    tvLine1.setTypeface(typefaceRegular)
                    tvLine3.setTypeface(typefaceRegular)
                    // tvLine4 is reset to the default text colour because the plain-order branch
                    // colours it green or red by side, and a recycled row would otherwise keep
                    // that colour.
                    tvLine4.setTextColor(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
                    if (bean.smartOrderType == 1) {
                        tvLine1Hint.setText(context.getString(R.string.design_price))
                        tvLine2Hint.setText(context.getString(R.string.amount))
                        tvLine3Hint.setText(context.getString(R.string.condition))
                        // The colour depends only on whether conditions contains "≥". For example,
                        // "≥ 100" is green, while "≤ 100", and also the "--" placeholder, are red.
                        if (bean.conditions.contains("\u2265")) {
                            tvLine3.setTextColor(context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                        } else {
                            tvLine3.setTextColor(context.getThemeColorOrNull(R.attr.design_redLine)!!)
                        }
                        tvLine1.setTextColor(context.getThemeColorOrNull(R.attr.design_text900)!!)
                        tvLine8Hint.setVisibility(View.GONE)
                        tvLine8.setVisibility(View.GONE)
                        tvLine7Hint.setVisibility(View.GONE)
                        tvLine7.setVisibility(View.GONE)
                        tvLine6.setVisibility(View.GONE)
                        tvLine6Hint.setVisibility(View.GONE)
                        // For market orders this price is overwritten just below with the market
                        // price label.
                        tvLine1.setText(bean.price)
                        // A null trgPxType is passed as "", which yields an empty prefix.
                        val priceSource = getPriceSourceLabel(bean.trgPxType ?: "")
                        // The "--" placeholder is shown without a price source prefix; otherwise,
                        // for example, type "MARK" with conditions "≥ 100" shows the mark label
                        // followed by "≥ 100".
                        tvLine3.setText(if (bean.conditions == "--") bean.conditions else priceSource + bean.conditions)
                        // The unit depends on amountUnitFlag: 1 uses bean.amountUnit, 2 uses the
                        // card string, and any other value uses "USDT". So amount "5" with flag 0
                        // shows "5 USDT".
                        tvLine2.setText(bean.amount + " " + when (bean.amountUnitFlag) {
                            1 -> bean.amountUnit
                            2 -> context.getString(R.string.card)
                            else -> "USDT"
                        })
                        if (!bean.isMarket) {
                            tvLine5.setVisibility(View.VISIBLE)
                            tvLine5Hint.setVisibility(View.VISIBLE)
                            orderTypeTextView.setText(context.getString(R.string.trigger_limit))
                            tvLine4Hint.setText(context.getString(R.string.future_post_only))
                            tvLine5Hint.setText(context.getString(R.string.reduce_only))
                            tvLine4.setText(if (bean.postOnly) context.getString(R.string.yes) else context.getString(R.string.no))
                            tvLine5.setText(if (bean.reduceOnly) context.getString(R.string.yes) else context.getString(R.string.no))
                        } else {
                            orderTypeTextView.setText(context.getString(R.string.trigger_market))
                            tvLine4Hint.setText(context.getString(R.string.reduce_only))
                            tvLine4.setText(if (bean.reduceOnly) context.getString(R.string.yes) else context.getString(R.string.no))
                            tvLine5.setVisibility(View.GONE)
                            tvLine5Hint.setVisibility(View.GONE)
                            tvLine1.setText(context.getString(R.string.market_price))
                        }
                        // The TP/SL line is hidden only when both prices are the "--" placeholder.
                        // For example, TP "--" with SL "95" still shows the line, as "-- / 95".
                        val hasTpSl = !(bean.tpTrgPrice == "--" && bean.slTrgPrice == "--")
                        stplHintTextView.setVisibility(if (hasTpSl) View.VISIBLE else View.GONE)
                        stplTextView.setVisibility(if (hasTpSl) View.VISIBLE else View.GONE)
                        if (hasTpSl) {
                            val tpText = bean.tpTrgPrice
                            val slText = bean.slTrgPrice
                            // texts, typefaces and colors are parallel lists in TP-then-SL order,
                            // and the joined string puts a thin space on each side of the slash.
                            // Reordering one list without the others mismatches the styles.
                            val texts = listOf(tpText, slText)
                            // The fallback to Typeface.DEFAULT keeps the list free of nulls when
                            // the font can't be loaded.
                            val tpTypeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT
                            val slTypeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT
                            val typefaces = listOf(tpTypeface, slTypeface)
                            // A missing price ("--") uses the default text colour, while a real TP
                            // price is green and a real SL price red. With TP "--" and SL "95",
                            // only "95" is red.
                            val tpColor = if (tpText == "--") {
                                context.getThemeColor(R.attr.design_text900, R.color.design_GRY900)
                            } else {
                                context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900)
                            }
                            val slColor = if (slText == "--") {
                                context.getThemeColor(R.attr.design_text900, R.color.design_GRY900)
                            } else {
                                context.getThemeColor(R.attr.design_redLine, R.color.design_RED900)
                            }
                            val colors = listOf(tpColor, slColor)
                            // TP and SL prices share one view, each part with its own colour and typeface
                            TextUtil.setSpanText(stplTextView, typefaces, colors, stplTextView.textSize.toInt(), texts, texts[0] + "\u2009/\u2009" + texts[1])
                        }
                    } else {
                        // The TP/SL layout uses all eight lines, so each pair is made visible
                        // here, in case a trigger-order row was recycled into this one.
                        tvLine4.setVisibility(View.VISIBLE)
                        tvLine4Hint.setVisibility(View.VISIBLE)
                        tvLine5.setVisibility(View.VISIBLE)
                        tvLine5Hint.setVisibility(View.VISIBLE)
                        tvLine6.setVisibility(View.VISIBLE)
                        tvLine6Hint.setVisibility(View.VISIBLE)
                        tvLine7Hint.setVisibility(View.VISIBLE)
                        tvLine7.setVisibility(View.VISIBLE)
                        tvLine8Hint.setVisibility(View.VISIBLE)
                        tvLine8.setVisibility(View.VISIBLE)
                        orderTypeTextView.setText(context.getString(R.string.tp_and_sl))
                        tvLine3.setTextColor(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
                        tvLine1Hint.setText(context.getString(R.string.tp_trigger_price))
                        tvLine2Hint.setText(context.getString(R.string.tp_order_price))
                        tvLine3Hint.setText(context.getString(R.string.sl_trigger_price))
                        tvLine4Hint.setText(context.getString(R.string.sl_order_price))
                        tvLine5Hint.setText(context.getString(R.string.trigger_type))
                        tvLine6Hint.setText(context.getString(R.string.amount))
                        tvLine7Hint.setText(context.getString(R.string.future_post_only))
                        tvLine8Hint.setText(context.getString(R.string.reduce_only))
                        val takeProfitPrice = bean.tpTrgCond
                        // The take-profit colour depends on tpTrgCond being non-empty; null
                        // and empty both give the default text colour.
                        if (takeProfitPrice != null && takeProfitPrice.length != 0) {
                            tvLine1.setTextColor(context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900))
                        } else {
                            tvLine1.setTextColor(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
                        }
                        val stopLossPrice = bean.slTrgCond
                        if (stopLossPrice != null && stopLossPrice.length != 0) {
                            tvLine3.setTextColor(context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                        } else {
                            tvLine3.setTextColor(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
                        }
                        // The "--" placeholder is shown as it is. Otherwise the price source label
                        // is put in front with no separator, so type "LAST" and price "110" show
                        // the latest label followed directly by "110". A null or unknown type
                        // shows just "110".
                        val tpTriggerText: String = if (bean.tpTrgPrice == "--") {
                            bean.tpTrgPrice
                        } else {
                            getPriceSourceLabel(bean.tpTrgPxType ?: "") + bean.tpTrgPrice
                        }
                        tvLine1.setText(tpTriggerText)
                        // An order price of "-1" is treated as a market order and shows the market
                        // price label instead of a number. Any other string is shown as it is.
                        if (bean.tpOrderPrice == "-1") {
                            tvLine2.setText(context.getString(R.string.market_price))
                        } else {
                            tvLine2.setText(bean.tpOrderPrice)
                        }
                        val slTriggerText: String = if (bean.slTrgPrice == "--") {
                            bean.slTrgPrice
                        } else {
                            getPriceSourceLabel(bean.slTrgPxType ?: "") + bean.slTrgPrice
                        }
                        tvLine3.setText(slTriggerText)
                        if (bean.slOrderPrice == "-1") {
                            tvLine4.setText(context.getString(R.string.market_price))
                        } else {
                            tvLine4.setText(bean.slOrderPrice)
                        }
                        // Only the exact values "SL" and "TP" get labels. Anything else, including
                        // null, shows "--".
                        if (bean.actualSide == "SL") {
                            tvLine5.setText(context.getString(R.string.sl))
                        } else if (bean.actualSide == "TP") {
                            tvLine5.setText(context.getString(R.string.tp))
                        } else {
                            tvLine5.setText("--")
                        }
                        // smartOrderType 3 shows the all-position label instead of an amount. For
                        // other types, flag 1 uses amountUnit and any other flag uses the card
                        // string, with no "USDT" default here. So amount "2" with flag 0 shows "2
                        // " followed by the card label.
                        val amountText: String = if (bean.smartOrderType != 3) {
                            val unit: String = if (bean.amountUnitFlag == 1) {
                                bean.amountUnit
                            } else {
                                context.getString(R.string.card)
                            }
                            bean.amount + " " + unit
                        } else {
                            context.getString(R.string.all_position)
                        }
                        tvLine6.setText(amountText)
                        tvLine7.setText(if (bean.postOnly) context.getString(R.string.yes) else context.getString(R.string.no))
                        tvLine8.setText(if (bean.reduceOnly) context.getString(R.string.yes) else context.getString(R.string.no))
                    }
                } else {
                    tvLine1.setTextColor(context.getThemeColorOrNull(R.attr.design_text900)!!)
                    tvLine2.setTextColor(context.getThemeColorOrNull(R.attr.design_text900)!!)
                    tvLine3.setTextColor(context.getThemeColorOrNull(R.attr.design_text900)!!)
                    tvLine2.setTypeface(typefaceSemibold)
                    tvLine3.setTypeface(typefaceSemibold)
                    tvLine1.setTypeface(typefaceRegular)
                    tvLine1Hint.setText(context.getString(R.string.design_price))
                    tvLine2Hint.setText(context.getString(R.string.avg_price))
                    tvLine3Hint.setText(context.getString(R.string.filled))
                    tvLine4Hint.setText(context.getString(R.string.amount_label))
                    tvLine4Hint.setVisibility(View.VISIBLE)
                    tvLine4.setVisibility(View.VISIBLE)
                    tvLine5Hint.setVisibility(View.GONE)
                    tvLine5.setVisibility(View.GONE)
                    tvLine6Hint.setVisibility(View.GONE)
                    tvLine6.setVisibility(View.GONE)
                    tvLine7Hint.setVisibility(View.GONE)
                    tvLine7.setVisibility(View.GONE)
                    tvLine8Hint.setVisibility(View.GONE)
                    tvLine8.setVisibility(View.GONE)
                    tvLine1.setText(bean.price)
                    tvLine2.setText(bean.avgPrice)
                    // Filled and amount share the unit rule used for trigger orders: flag 1 uses
                    // amountUnit, 2 uses the card string, and anything else uses "USDT".
                    tvLine3.setText(bean.filled + " " + when (bean.amountUnitFlag) {
                        1 -> bean.amountUnit
                        2 -> context.getString(R.string.card)
                        else -> "USDT"
                    })
                    tvLine4.setText(bean.amount + " " + when (bean.amountUnitFlag) {
                        1 -> bean.amountUnit
                        2 -> context.getString(R.string.card)
                        else -> "USDT"
                    })
                    // MARKET also replaces the price line with the market label; any other type
                    // shows "--" as the order type.
                    when (bean.type) {
                        "LIMIT_MAKER" -> {
                            orderTypeTextView.setText(context.getString(R.string.limit_maker))
                        }
                        "LIMIT" -> {
                            orderTypeTextView.setText(context.getString(R.string.limit_price_label))
                        }
                        "MARKET" -> {
                            orderTypeTextView.setText(context.getString(R.string.market_price))
                            tvLine1.setText(context.getString(R.string.market_price))
                        }
                        else -> {
                            orderTypeTextView.setText("--")
                        }
                    }
                    // The amount line takes the side colour, green for buys and red for sells,
                    // which is why the smart-order branches reset tvLine4's colour.
                    if (isBuy) {
                        tvLine4.setTextColor(context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900))
                    } else {
                        tvLine4.setTextColor(context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                    }
                }
                // Every order-history row opens details through detailAction, and the listener
                // does not read canClick. Rows of other types don't get a root listener in this
                // bind.
                itemBinding.root.setOnClickListener {
                    detailAction?.invoke(bean)
                }
            } else {
                // The fills layout uses five lines: filled, average price, order value, fee and
                // role. The arrow is always hidden here.
                if (currentType == DataType.FuturesFills) {
                    sideTextView.setVisibility(View.VISIBLE)
                    orderTypeTextView.setVisibility(View.VISIBLE)
                    if (bean.isCross == null) {
                        positionModeTextView.setVisibility(View.GONE)
                    } else {
                        positionModeTextView.setVisibility(View.VISIBLE)
                        positionModeTextView.setText(if (bean.isCross == true) context.getString(R.string.future_cross) else context.getString(R.string.future_isolated))
                    }
                    // "LIQUID" and "LIQUIDATION" map to the same liquidation label. Any type not
                    // listed shows "--".
                    val typeString: String = when (bean.type) {
                        "LIQUID" -> context.getString(R.string.liquidation)
                        "MARKET" -> context.getString(R.string.market_price)
                        "LIQUIDATION" -> context.getString(R.string.liquidation)
                        "ADL" -> context.getString(R.string.auto_deleverage)
                        "LIMIT" -> context.getString(R.string.limit)
                        "LIMIT_MAKER" -> context.getString(R.string.limit_maker)
                        "DELIVERY" -> context.getString(R.string.settlement)
                        else -> "--"
                    }
                    symbolTextView.setText(bean.baseCurrency + bean.quoteCurrency + " " + context.getString(R.string.perp))
                    ivRightArrow.setVisibility(View.GONE)
                    tvLine1Hint.setText(context.getString(R.string.filled))
                    tvLine2Hint.setText(context.getString(R.string.avg_price))
                    tvLine3Hint.setText(context.getString(R.string.order_value))
                    tvLine4Hint.setText(context.getString(R.string.transaction_detail_fee_header))
                    tvLine5Hint.setText(context.getString(R.string.role))
                    tvLine5.setTypeface(typefaceSemibold)
                    // liquidity is lower-cased with Locale.ROOT so the result doesn't depend on
                    // the device locale, and then passed to StringUtils.capitalizeFirst.
                    tvLine5.setText(StringUtils.capitalizeFirst(bean.liquidity.lowercase(Locale.ROOT)))
                    tvLine1.setText(bean.filled + " " + when (bean.amountUnitFlag) {
                        1 -> bean.amountUnit
                        2 -> context.getString(R.string.card)
                        else -> "USDT"
                    })
                    // Side colours and labels use the same isBuy and posSide mapping as order
                    // history, so both branches need to change together.
                    if (isBuy) {
                        orderTypeTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN800))
                        sideTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN800))
                        orderTypeTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                        when (bean.posSide) {
                            "BOTH" -> sideTextView.setText(context.getString(R.string.buy))
                            "SHORT" -> sideTextView.setText(context.getString(R.string.close_short))
                            else -> sideTextView.setText(context.getString(R.string.open_long))
                        }
                        sideTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                    } else {
                        orderTypeTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                        sideTextView.setTextColor(itemView.context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                        orderTypeTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                        when (bean.posSide) {
                            "BOTH" -> sideTextView.setText(context.getString(R.string.sell))
                            "LONG" -> sideTextView.setText(context.getString(R.string.close_long))
                            else -> sideTextView.setText(context.getString(R.string.open_short))
                        }
                        sideTextView.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                    }
                    tvLine5Hint.setVisibility(View.VISIBLE)
                    tvLine5.setVisibility(View.VISIBLE)
                    orderTypeTextView.setText(typeString)
                    tvLine2.setText(bean.avgPrice)
                    tvLine3.setText(bean.value)
                    tvLine4.setText(bean.fee)
                    // The original fee is shown struck through when a discounted fee applies
                    if (bean.feeRateReason != 1 || bean.fee == bean.noVipFeeAmount) {
                        // Strings are compared exactly, so fee "0.50" and noVipFeeAmount "0.5"
                        // count as different. With feeRateReason 1, fee "0.5" and noVipFeeAmount
                        // "1", the row shows "1" struck through next to the fee.
                        setStrikeVisible(false)
                    } else {
                        feeOriginalTextView.setText(bean.noVipFeeAmount)
                        setStrikeVisible(true)
                    }
                    tvLine4.setTypeface(typefaceSemibold)
                } else {
                    if (currentType == DataType.FuturesClosePL) {
                        symbolTextView.setText(bean.baseCurrency + bean.quoteCurrency + " " + context.getString(R.string.perp))
                        if (bean.isCross == null) {
                            positionModeTextView.setVisibility(View.GONE)
                        } else {
                            positionModeTextView.setVisibility(View.VISIBLE)
                            positionModeTextView.setText(if (bean.isCross == true) context.getString(R.string.future_cross) else context.getString(R.string.future_isolated))
                        }
                        sideTextView.setVisibility(View.GONE)
                        orderTypeTextView.setVisibility(View.GONE)
                        ivRightArrow.setVisibility(View.GONE)
                        // Closed PnL shows one line only. Its colour and sign come from the
                        // numeric value of bean.amount.
                        tvLine1Hint.setText(context.getString(R.string.close_pnl))
                        val pnlStr: String
                        // An empty amount shows "--" in the default colour. A value above zero
                        // gets a "+" prefix, two decimals from formatCrypto and the currency code.
                        // Zero and negative values go to formatAmount with the symbol format and
                        // are coloured red. For example, "12.3" with currency "USDT" shows "+",
                        // the formatted number, a space and "USDT".
                        if (bean.amount.isEmpty()) {
                            tvLine1.setTextColor(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
                            pnlStr = "--"
                        } else if (bean.amount.toDouble() > 0.0) {
                            tvLine1.setTextColor(context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900))
                            pnlStr = "+" +
                                    MoneyFormatter.formatCrypto(context, BigDecimal(bean.amount), 2, 2) +
                                    " " + bean.currency
                        } else {
                            tvLine1.setTextColor(context.getThemeColor(R.attr.design_redLine, R.color.design_RED900))
                            pnlStr = MoneyFormatter.formatAmount(
                                context,
                                BigDecimal(bean.amount),
                                bean.currency,
                                MoneyFormatter.CurrencyType.CRYPTO,
                                MoneyFormatter.MoneyFormat.SYMBOL,
                                minDecimals = 2,
                                maxDecimals = 2,
                                absoluteValue = false
                            )
                        }
                        tvLine1.setText(pnlStr)
                        tvLine2.setVisibility(View.GONE)
                        tvLine2Hint.setVisibility(View.GONE)
                        tvLine3.setVisibility(View.GONE)
                        tvLine3Hint.setVisibility(View.GONE)
                        tvLine4.setVisibility(View.GONE)
                        tvLine4Hint.setVisibility(View.GONE)
                        tvLine5.setVisibility(View.GONE)
                        tvLine5Hint.setVisibility(View.GONE)
                        tvLine6.setVisibility(View.GONE)
                        tvLine6Hint.setVisibility(View.GONE)
                        tvLine7.setVisibility(View.GONE)
                        tvLine7Hint.setVisibility(View.GONE)
                    } else {
                        // Capital-flow rows show the currency as the title and bean.symbol on the
                        // pair line. A type not listed maps to an empty string.
                        if (currentType == DataType.FuturesRalvoVoCapitalFlow) {
                            symbolTextView.setText(bean.currency)
                            positionModeTextView.setVisibility(View.GONE)
                            sideTextView.setVisibility(View.GONE)
                            orderTypeTextView.setVisibility(View.GONE)
                            ivRightArrow.setVisibility(View.GONE)
                            val typeString: String = when (bean.type) {
                                "TRANSFER_IN" -> context.getString(R.string.transfer_in)
                                "TRANSFER_OUT" -> context.getString(R.string.transfer_out)
                                "SHARE_PROFIT" -> context.getString(R.string.profit_sharing)
                                else ->
                                    ""
                            }
                            tvLine1Hint.setText(context.getString(R.string.pair))
                            tvLine2Hint.setText(context.getString(R.string.type))
                            tvLine3Hint.setText(context.getString(R.string.amount_label))
                            tvLine1.setText(bean.symbol)
                            tvLine2.setText(typeString)
                            tvLine3.setText(bean.amount)
                            tvLine4.setVisibility(View.GONE)
                            tvLine4Hint.setVisibility(View.GONE)
                            tvLine5.setVisibility(View.GONE)
                            tvLine5Hint.setVisibility(View.GONE)
                            tvLine6.setVisibility(View.GONE)
                            tvLine6Hint.setVisibility(View.GONE)
                            tvLine7.setVisibility(View.GONE)
                            tvLine7Hint.setVisibility(View.GONE)
                        } else {
                            // Any DataType not handled above falls through to this layout, which
                            // shows the contract, a type label and the amount.
                            if (bean.isCross == null) {
                                positionModeTextView.setVisibility(View.GONE)
                            } else {
                                positionModeTextView.setVisibility(View.VISIBLE)
                                positionModeTextView.setText(if (bean.isCross == true) context.getString(R.string.future_cross) else context.getString(R.string.future_isolated))
                            }
                            symbolTextView.setText(bean.currency)
                            sideTextView.setVisibility(View.GONE)
                            orderTypeTextView.setVisibility(View.GONE)
                            ivRightArrow.setVisibility(View.GONE)
                            val typeString: String = when (bean.type) {
                                "ADL_PNL" -> context.getString(R.string.futures_adl_pnl_type)
                                "FEE" -> context.getString(R.string.fees_filter)
                                "PNL" -> context.getString(R.string.realised_PNL)
                                "LIQ_PNL" -> context.getString(R.string.futures_liq_pnl_type)
                                "FUNDING_FEE" -> context.getString(R.string.funding_fee)
                                "COUPON" -> context.getString(R.string.future_coupon_transfer)
                                "TRANSFER" -> context.getString(R.string.transfer_label)
                                "TRIAL_INCOME" -> context.getString(R.string.future_trail_fund_income_transfer)
                                else ->
                                    ""
                            }
                            tvLine1Hint.setText(context.getString(R.string.futures))
                            tvLine2Hint.setText(context.getString(R.string.type))
                            tvLine3Hint.setText(context.getString(R.string.amount_label))
                            // An empty baseCurrency shows "--" instead of a contract name.
                            // Otherwise it shows base plus quote followed by the perp label, as in
                            // the other futures branches.
                            if (bean.baseCurrency.isEmpty()) {
                                tvLine1.setText("--")
                            } else {
                                tvLine1.setText(bean.baseCurrency + bean.quoteCurrency + " " + context.getString(R.string.perp))
                            }
                            tvLine2.setText(typeString)
                            tvLine3.setText(bean.amount)
                            tvLine4.setVisibility(View.GONE)
                            tvLine4Hint.setVisibility(View.GONE)
                            tvLine5.setVisibility(View.GONE)
                            tvLine5Hint.setVisibility(View.GONE)
                            tvLine6.setVisibility(View.GONE)
                            tvLine6Hint.setVisibility(View.GONE)
                            tvLine7.setVisibility(View.GONE)
                            tvLine7Hint.setVisibility(View.GONE)
                        }
                    }
                }
            }
            // This listener is set on every bind for every type, so tapping the symbol always
            // calls symbolAction with bean.symbol.
            symbolTextView.setOnClickListener { v ->
                symbolAction.invoke(bean.symbol)
            }
        }

        /**
         * The match is exact and case-sensitive: "MARK", "LAST" and "INDEX" get localized labels,
         * and anything else, including the empty string passed for a null type, returns "".
         * Callers prepend the result without a separator.
         */
        fun getPriceSourceLabel(shortName: String): String {
            when (shortName) {
                "MARK" -> return itemBinding.root.context.getString(R.string.mark)
                "LAST" -> return itemBinding.root.context.getString(R.string.latest)
                "INDEX" -> return itemBinding.root.context.getString(R.string.index)
                else -> return ""
            }
        }

        /**
         * Shows or hides tvSuper and the original fee as a pair. The strike-through flag is ORed
         * in on every call, whether visible is true or false. After the views are shown, a layout
         * request is posted to tvSuper, so it runs after the current message and after these
         * visibility and text changes.
         */
        fun setStrikeVisible(visible: Boolean) {
            val superTextView: TextView = itemBinding.tvSuper
            val feeOriginalTextView: TextView = itemBinding.tvFeeOriginal
            superTextView.setVisibility(if (visible) View.VISIBLE else View.GONE)
            feeOriginalTextView.setVisibility(if (visible) View.VISIBLE else View.GONE)
            feeOriginalTextView.setPaintFlags(feeOriginalTextView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            if (visible) {
                itemBinding.tvSuper.post {
                    itemBinding.tvSuper.requestLayout()
                }
            }
        }
    }
}
