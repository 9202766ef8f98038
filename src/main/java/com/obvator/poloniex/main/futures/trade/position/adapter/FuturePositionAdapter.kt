/*
 * Shows a user's futures positions in a RecyclerView, together with a hide-others switch row, an
 * add-funds row, a load-error row and a no-futures row. Each entry in items carries a type code.
 * getItemViewType passes that code through, onCreateViewHolder turns it into one of five holder
 * classes, and onBindViewHolder checks the holder class, casts the item and fills the views. Every
 * tap is forwarded to one of the constructor's callbacks, so the adapter holds no trading logic of
 * its own. The shared state is items and useMarkPrice, and nothing here notifies the RecyclerView
 * when they change, so the caller must do so, for example by dispatching a DiffUtil result built
 * from DiffCallback.
 */
package com.obvator.poloniex.main.futures.trade.position.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.NumberUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.velrivex.poloniex.domain.utils.extensions.setClickAction
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturePositionItemBinding
import com.obvator.poloniex.databinding.ItemFutureOpenOrderSwtichBinding
import com.obvator.poloniex.databinding.ItemNoFutureOpenOrderBinding
import com.obvator.poloniex.databinding.ItemOpenOrderEmptyBinding
import com.obvator.poloniex.main.futures.trade.position.FuturePositionListItem
import com.obvator.poloniex.main.futures.trade.position.FuturePositionListItem.PositionItem
import com.obvator.poloniex.main.futures.trade.position.FuturePositionListItem.SwitchItem
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionActions
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionCallback
import com.obvator.poloniex.main.futures.trade.position.PositionActionHandler
import com.obvator.poloniex.main.futures.trade.position.PositionTpSlLevelHandler
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.analytics.DataAnalysis
import java.math.BigDecimal

/**
 *    desc   : 当前仓位
 */

class FuturePositionAdapter(
    var useMarkPrice: Boolean,
    val oneKeyClosePositionAction: FuturesPositionActions,
    val hideOtherAction: FuturesPositionCallback,
    val openFutureAction: FuturesPositionActions,
    val symbolClickAction: FuturesPositionCallback,
    val shareAction: PositionActionHandler,
    val adjustMarginAction: PositionActionHandler,
    val editLeverageListener: PositionActionHandler,
    val tpSlAction: PositionTpSlLevelHandler,
    val closePositionAction: PositionActionHandler,
    /**反向*/
    val reverseAction: PositionActionHandler,
    /* 说明 */
    val showPnlTipAction: FuturesPositionActions,
    val showLiquidationTipAction: FuturesPositionActions,
    val showPartTpslTipAction: FuturesPositionActions,
    val onAddFundsClicked: FuturesPositionActions,
    val onRetryClicked: FuturesPositionActions,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Rows in display order. A type-2 entry must be a PositionItem and a type-1 entry a
     * SwitchItem, because onBindViewHolder casts by holder kind and a mismatch throws
     * ClassCastException. Replacing the list does not refresh the view by itself.
     */
    var items: List<FuturePositionListItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the item's own type code unchanged. The codes are the ones onCreateViewHolder maps
     * to layouts, so item types and that mapping must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Dispatches on the holder class, not on the view type. Holders are recycled, so each branch
     * sets every visibility, text and listener it uses rather than relying on layout defaults. The
     * position branch can return early once its TP/SL section is settled.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is PositionHolder -> {
                // The cast holds because only type 2 creates a PositionHolder. markInfo may be
                // null; in that case the symbol text is null and every contract-dependent tap
                // below does nothing.
                val positionItem = items[position] as PositionItem
                val item = positionItem.data
                val markInfo = item.kuMexInfo
                with(holder.binding) {
                    tvSymbol.text = markInfo?.showSymbol(root.context)

                    // Trial positions show the coupon flag and hide the reverse button, and other
                    // positions do the opposite. Both views are set on each bind so a recycled row
                    // does not keep the previous state.
                    if (item.isTrial) {
                        tvFlagCoupon.visibility = View.VISIBLE
                        reversePosition.visibility = View.GONE
                    } else {
                        tvFlagCoupon.visibility = View.GONE
                        reversePosition.visibility = View.VISIBLE
                    }

                    tvPositionMode.text = if (item.isMarginCross) {
                        root.context.getString(R.string.future_cross)
                    } else {
                        root.context.getString(R.string.future_isolated)
                    }

                    // Side label, then a space, then leverDisplay, e.g. the buy string followed by
                    // the leverage text.
                    tvSide.text = buildString {
                        append(
                            if (item.isBuyMore)
                                root.context.getString(R.string.future_buy)
                            else
                                root.context.getString(R.string.future_sell)
                        )
                        append(" ")
                        append(item.leverDisplay)
                    }

                    val adl = item.adl
                    // Buckets adl into a level from 0 to 5 in steps of 0.2. For example, 0.15
                    // gives 0, 0.45 gives 2, 0.95 gives 4, and anything at or above 1 gives 5. A
                    // null adl, like any negative value, ends up at 0, which leaves every segment
                    // gray.
                    val adlIndex = adl?.toFloat()?.run {
                        if (this < 0.2f) {
                            0
                        } else if (this < 0.4) {
                            1
                        } else if (this < 0.6) {
                            2
                        } else if (this < 0.8) {
                            3
                        } else if (this < 1f) {
                            4
                        } else {
                            5
                        }
                    } ?: 0

                    // Filled segments take the side colour, green for a long and red for a short.
                    // The rest use the gray resolved on the next line.
                    val now = if (item.isBuyMore) getThemeColor(R.attr.design_greenLine, lineCon.context, R.color.design_GRN900)
                    else getThemeColor(R.attr.design_red, lineCon.context, R.color.design_red900)
                    val initial = getThemeColor(R.attr.design_iconGray300, lineCon.context, R.color.design_gray300)
                    lineCon.run {
                        val count = lineCon.childCount

                        // The first adlIndex children are filled, with alpha rising by 0.1 per
                        // step: child 0 gets 0.6, child 2 gets 0.8 and child 4 gets 1.0. Children
                        // from adlIndex on are reset to alpha 1 and gray, which clears what a
                        // recycled row showed before. If there are fewer children than adlIndex,
                        // the extra levels have nothing to draw on.
                        for (i in 0 until count) {
                            val child = getChildAt(i)
                            if (i < adlIndex) {
                                child.alpha = 0.6f + (i / 4.0f * 0.4f)
                                child.setBackgroundColor(now)
                            } else {
                                child.alpha = 1f
                                child.setBackgroundColor(initial)
                            }
                        }
                    }

                    // The coupon flag gets a rounded drawable built from 1 dp converted to pixels
                    // and the input background colour.
                    val bg = getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200)
                    tvFlagCoupon.background = DrawableUtils.createRoundedDrawable(
                        root.context.dpToPxInt(1), bg
                    )

                    // Resolved once and reused for the side label, the leverage icon, the amount
                    // of a short and the ROE colour below.
                    val greenColor = getThemeColor(R.attr.design_greenLine, root.context, R.color.design_GRN900)
                    val redColor = getThemeColor(R.attr.design_redLine, root.context, R.color.design_RED900)
                    if (item.isBuyMore) {
                        tvSide.setTextColor(greenColor)
                        llSideContainer.background =
                            DrawableUtils.createRoundedDrawable(
                                root.context.dpToPxInt(1),
                                getThemeColor(R.attr.design_green10, root.context, R.color.design_GRN900)
                            )
                        ivEditLeverage.setColorFilter(greenColor)
                        // For a long, the amount uses the green line colour with design_GRN800 as
                        // its fallback, while a short reuses redColor.
                        amountValue.setTextColor(getThemeColor(R.attr.design_greenLine, holder.itemView.context, R.color.design_GRN800))
                    } else {
                        tvSide.setTextColor(redColor)
                        ivEditLeverage.setColorFilter(redColor)
                        llSideContainer.background =
                            DrawableUtils.createRoundedDrawable(
                                root.context.dpToPxInt(1),
                                getThemeColor(R.attr.design_red10, root.context, R.color.design_GRN900)
                            )
                        amountValue.setTextColor(redColor)
                    }

                    // The title is the PnL label followed by the contract's settlement currency in
                    // parentheses, passed through xbtToBtc. The margin, entry, mark and
                    // liquidation titles below follow the same pattern.
                    pnlTitle.text = "${root.context.getString(R.string.pnl)}(${markInfo?.sCcy.orEmpty().xbtToBtc()})"
                    // PnL and ROE both follow useMarkPrice, so flipping that flag changes both
                    // values on the next bind.
                    pnlValue.text = item.getUnLossDisplay(markInfo, useMarkPrice, true)
                    roeValue.text = item.getWelfareRateDisplay(useMarkPrice)
                    roeValue.setTextColor(
                        when {
                            // Picks the ROE colour from the sign of getShowUplRatio, parsed with
                            // decimalOrDefault("0"). For example, "0.0123" is green and "-0.5" is
                            // red. compareTo ignores scale, so "0.00" counts as zero and gets the
                            // primary text colour.
                            item.getShowUplRatio(useMarkPrice).decimalOrDefault("0")
                                .compareTo(BigDecimal.ZERO) > 0 -> {
                                greenColor
                            }

                            item.getShowUplRatio(useMarkPrice).decimalOrDefault("0")
                                .compareTo(BigDecimal.ZERO) < 0 -> {
                                redColor
                            }

                            else -> {
                                getThemeColor(android.R.attr.textColorPrimary, root.context, R.color.design_GRN900)
                            }
                        }
                    )
                    /**数量】单位*/
                    amountTitle.text =
                        "${root.context.getString(R.string.amount)}(${markInfo?.getAmountUnit(root.context).orEmpty()})"
                    // The amount is computed with markPx, whatever useMarkPrice is set to.
                    amountValue.text = item.getAmountDisplay(markInfo, item.markPx)
                    /** 保证金*/
                    marginTitle.text =
                        "${root.context.getString(R.string.margins_title)}(${markInfo?.sCcy.orEmpty().xbtToBtc()})"
                    marginValue.text = item.getEnsureAmountDisplay(markInfo)
                    // Shows the margin ratio as a percent with 2 decimals. mgnRatio is converted
                    // to Double and goes through doubleOrZero first.
                    ratioValue.text = NumberUtils.formatPercent(
                        item.mgnRatio?.toDouble().doubleOrZero(), 2
                    )
                    /**编辑保证金*/
                    marginEdit.isVisible = !item.isMarginCross && item.actType != "TRIAL"
                    // Margin editing, set on the line above, appears only for isolated positions
                    // that are not trial. The leverage editor is hidden only for trial positions.
                    ivEditLeverage.isVisible = item.actType != "TRIAL"
                    /** 入场价格 */
                    entryPriceTitle.text =
                        "${root.context.getString(R.string.entry_price)}(${markInfo?.sCcy.orEmpty().xbtToBtc()})"
                    // With contract info, both precision arguments take contractPricePrecision();
                    // without it they fall back to 2 and 8. The mark price and liquidation price
                    // use the same call.
                    entryPriceValue.text = MoneyFormatter.formatCrypto(
                        root.context,
                        item.openAvgPx,
                        markInfo?.contractPricePrecision() ?: 2,
                        markInfo?.contractPricePrecision() ?: 8,
                        false,
                        false
                    )
                    /** 标记价格 */
                    if (useMarkPrice) {
                        // The title and the value below both read useMarkPrice, so they always
                        // name and show the same price.
                        markPriceTitle.text =
                            "${root.context.getString(R.string.mark_price)}(${markInfo?.sCcy.orEmpty().xbtToBtc()})"
                    } else {
                        markPriceTitle.text =
                            "${root.context.getString(R.string.last_price)}(${markInfo?.sCcy.orEmpty().xbtToBtc()})"
                    }
                    var markPrice = if (useMarkPrice) item.markPx else item.lastPx
                    markPriceValue.text = MoneyFormatter.formatCrypto(
                        root.context,
                        markPrice,
                        markInfo?.contractPricePrecision() ?: 2,
                        markInfo?.contractPricePrecision() ?: 8,
                        false,
                        false
                    )
                    /** 强平价格 */
                    liquidationTitle.text =
                        "${root.context.getString(R.string.liq_price_unit)}" + "(${markInfo?.sCcy.orEmpty().xbtToBtc()})"
                    // Shows the liquidation price only when it is present and above zero. A zero
                    // or negative value, like null, shows the empty-data placeholder.
                    if (item.liqPx != null && (item.liqPx ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                        liquidationValue.text = MoneyFormatter.formatCrypto(
                            root.context,
                            item.liqPx,
                            markInfo?.contractPricePrecision() ?: 2,
                            markInfo?.contractPricePrecision() ?: 8,
                            false,
                            false
                        )
                    } else {
                        liquidationValue.text = root.context.getString(R.string.default_empty_data)
                    }

                    // Listeners are set again on every bind so a recycled row reports the item it
                    // now shows, not the one it showed before. symbolClickAction gets only the
                    // item, not the contract info.
                    tvSymbol.setOnClickListener { symbolClickAction(item) }
                    // The item actions take the row's contract info too; without it a tap does nothing.
                    ivEditLeverage.setClickAction { markInfo?.let { editLeverageListener(item, it) } }
                    shareIcon.setOnClickListener { markInfo?.let { shareAction(item, it) } }
                    marginEdit.setOnClickListener { markInfo?.let { adjustMarginAction(item, it) } }
                    // The third argument tells tpSlAction which page to open: the part TP/SL page
                    // only from the part TP/SL text, the whole-position page from the others.
                    stopLossBtn.setOnClickListener { markInfo?.let { tpSlAction(item, it, false) } }
                    closePosition.setOnClickListener { markInfo?.let { closePositionAction(item, it) } }
                    reversePosition.setOnClickListener { markInfo?.let { reverseAction(item, it) } }
                    // The three tip callbacks take no arguments, so they do not depend on the
                    // row's item.
                    liquidationTitle.setOnClickListener { showLiquidationTipAction() }
                    tvPartTpslTitle.setOnClickListener { showPartTpslTipAction() }
                    pnlTitle.setOnClickListener { showPnlTipAction() }
                    tvAllTpsl.setOnClickListener { markInfo?.let { tpSlAction(item, it, false) } }
                    tvPartTpsl.setOnClickListener { markInfo?.let { tpSlAction(item, it, true) } }

                    // These are theme resource ids, not resolved colours like greenColor and
                    // redColor. They are handed to setForegroundColor together with the context
                    // for the TP/SL spans.
                    val positiveColor = root.context.getThemeResourceId(R.attr.design_greenLine)
                    val warningColor = root.context.getThemeResourceId(R.attr.design_redLine)

                    // Reused first for the whole-position pair and then for the part pair.
                    var positiveText: String
                    var negativeText: String

                    // This return leaves onBindViewHolder as a whole, not just this block.
                    // Anything added after the TP/SL code in the position branch would be skipped
                    // for rows without TP/SL data. Every other bind shows the container again,
                    // since a recycled row may have hidden it.
                    if (item.nonTpslData) {
                        tpslCon.visibility = View.GONE
                        return
                    }
                    tpslCon.visibility = View.VISIBLE
                    /** 全仓 止盈止损 */
                    if (item.nonAllTpslData) {
                        tvAllTpslTitle.visibility = View.GONE
                        tvAllTpsl.visibility = View.GONE
                    } else {
                        tvAllTpslTitle.visibility = View.VISIBLE
                        tvAllTpsl.visibility = View.VISIBLE
                        // A missing take-profit or stop-loss price shows the empty-data
                        // placeholder. Otherwise the price is formatted with the contract's price
                        // precision, or with 8 digits when there is no contract info.
                        positiveText = item.allTpPrice?.run {
                            FormatUtils.formatWithPattern(
                                this.toDouble(),
                                markInfo?.contractPricePrecision() ?: 8,
                                true,
                                true
                            )
                        } ?: root.context.getString(R.string.default_empty_data)
                        negativeText = item.allSlPrice?.run {
                            FormatUtils.formatWithPattern(
                                this.toDouble(),
                                markInfo?.contractPricePrecision() ?: 8,
                                true,
                                true
                            )
                        } ?: root.context.getString(R.string.default_empty_data)
                        // Builds TP/SL text with the take-profit in the positive colour and the
                        // stop-loss in the warning colour. For example, 65000/60000 shows 65000 in
                        // green and 60000 in red, and the slash keeps the default colour.
                        tvAllTpsl.text = SpannableStringBuilder()
                            .append(SpannableString(positiveText).apply {
                                setForegroundColor(root.context, positiveColor)
                            })
                            .append("/")
                            .append(SpannableString(negativeText).apply {
                                setForegroundColor(root.context, warningColor)
                            })
                    }

                    // Like the check above, this return ends the whole bind. It only skips the
                    // part TP/SL lines because they come last in the branch.
                    if (item.nonPartTpslData) {
                        tvPartTpslTitle.visibility = View.GONE
                        tvPartTpsl.visibility = View.GONE
                        return
                    }
                    tvPartTpslTitle.visibility = View.VISIBLE
                    tvPartTpsl.visibility = View.VISIBLE
                    /** 部分 止盈止损 */
                    positiveText = item.partTpPrice?.run {
                        FormatUtils.formatWithPattern(
                            this.toDouble(),
                            markInfo?.contractPricePrecision() ?: 8,
                            true,
                            true
                        )
                    } ?: "${root.context.getString(R.string.default_empty_data)}"
                    negativeText = item.partSlPrice?.run {
                        FormatUtils.formatWithPattern(
                            this.toDouble(),
                            markInfo?.contractPricePrecision() ?: 8,
                            true,
                            true
                        )
                    } ?: "${root.context.getString(R.string.default_empty_data)}"
                    // Each part price is followed by its order count. With 2 part take-profits at
                    // 65000 and 1 part stop-loss at 60000, the text reads 65000(2)/60000(1). The
                    // counts are appended even when the price shows the placeholder.
                    positiveText = "${positiveText}(${item.partTpCount})"
                    negativeText = "${negativeText}(${item.partSlcount})"

                    tvPartTpsl.text = SpannableStringBuilder()
                        .append(SpannableString(positiveText).apply {
                            setForegroundColor(root.context, positiveColor)
                        })
                        .append("/")
                        .append(SpannableString(negativeText).apply {
                            setForegroundColor(root.context, warningColor)
                        })
                }
            }

            is SwitchViewHolder -> {
                // The cast holds because only type 1 creates a SwitchViewHolder.
                val item = items[position] as SwitchItem
                with(holder.binding) {
                    tvCancelAll.text = root.context.getString(R.string.close_all_position)
                    // The switch follows item.checked, and the close-all button appears only when
                    // showCloseButton is true.
                    switchHide.setIsChecked(item.checked)
                    tvCancelAll.visibility = if (item.showCloseButton) View.VISIBLE else View.GONE

                    // hideOtherAction receives the switch's new checked value.
                    switchHide.setOnCheckedChangedAction { hideOtherAction(it) }

                    tvCancelAll.setOnClickListener { oneKeyClosePositionAction() }
                }
            }

            is NoFutureViewHolder -> {
                with(holder.binding) {
                    // This row has no text to fill; only the button's callback is wired.
                    btEnableContract.setOnClickListener { openFutureAction() }
                }
            }

            is LoadErrorViewHolder -> {
                // The load-error and add-funds rows use the same layout class, so the hint, button
                // text and callback are all set here in code rather than coming from the layout.
                with(holder.binding) {
                    tvHint.setText(R.string.network_error)
                    btnAdd.visibility = View.VISIBLE
                    btnAdd.setText(R.string.button_retry)
                    ViewUtils.onClick(btnAdd) { onRetryClicked() }
                }
            }

            is NoDataViewHolder -> {
                with(holder.binding) {
                    tvHint.setText(R.string.add_funds_to_futures_account)
                    btnAdd.visibility = View.VISIBLE
                    btnAdd.setText(R.string.add_balance)
                    ViewUtils.onClick(btnAdd) { onAddFundsClicked() }
                    // The event is sent on every bind of this row. Rebinding it, for example after
                    // a list refresh or scrolling back, sends it again.
                    DataAnalysis.trackEvent(
                        "app_TradingPage_addfunds_show",
                        mapOf(
                            "production" to "futures",
                            "tabType" to "positions"
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps type codes to layouts: 1 is the switch, 2 a position, 3 add-funds and 5 load error.
     * Every other code, including any not listed, gets the no-futures layout, so an unknown type
     * shows that row instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                SwitchViewHolder(ItemFutureOpenOrderSwtichBinding.inflate(inflater, parent, false))
            }

            2 -> {
                PositionHolder(FuturePositionItemBinding.inflate(inflater, parent, false))
            }

            3 -> {
                val binding = ItemOpenOrderEmptyBinding.inflate(inflater, parent, false)
                NoDataViewHolder(binding = binding)
            }

            5 -> {
                val binding = ItemOpenOrderEmptyBinding.inflate(inflater, parent, false)
                LoadErrorViewHolder(binding)
            }
            else -> {
                val binding = ItemNoFutureOpenOrderBinding.inflate(inflater, parent, false)
                NoFutureViewHolder(binding = binding)
            }
        }
    }


    /**
     * Compares an old and a new items list for DiffUtil. Build it from the current items and the
     * replacement before assigning the new list, then dispatch the result to this adapter.
     */
    class DiffCallback(
        val oldList: List<FuturePositionListItem>,
        val newList: List<FuturePositionListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Position rows are the same item when both type and data.id match, so a position whose
         * values change keeps its row. Every other row is matched by type alone, so two rows of
         * the same non-position type count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem is PositionItem && newItem is PositionItem) {
                oldItem.type == newItem.type && oldItem.data.id == newItem.data.id
            } else {
                oldItem.type == newItem.type
            }
        }

        /**
         * Decides whether a matched row needs rebinding. Rows other than switch and position
         * always count as unchanged, since their content is fixed text.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Checked first so the casts below only run on rows of the same type.
            if (newItem.type != oldItem.type) {
                return false
            }
            return when (newItem.type) {
                1 -> {
                    val oldSwitch = oldItem as SwitchItem
                    val newSwitch = newItem as SwitchItem
                    // Covers the two item fields the switch row binds.
                    oldSwitch.checked == newSwitch.checked && oldSwitch.showCloseButton == newSwitch.showCloseButton
                }

                2 -> {
                    val oldPosition = oldItem as PositionItem
                    val newPosition = newItem as PositionItem
                    // Position rows count as unchanged only when their toString output matches, so
                    // a change in any field that string leaves out does not cause a rebind.
                    // useMarkPrice is not part of this comparison, so after changing it the caller
                    // needs another way to refresh the rows.
                    oldPosition.toString() == newPosition.toString()
                }

                else -> true
            }
        }
    }

    /**
     * LoadErrorViewHolder and NoDataViewHolder wrap the same binding class. onBindViewHolder tells
     * them apart only by holder class, so the two separate classes are required.
     */
    inner class LoadErrorViewHolder(val binding: ItemOpenOrderEmptyBinding) :
        ViewHolder(binding.root)

    inner class SwitchViewHolder(val binding: ItemFutureOpenOrderSwtichBinding) :
        ViewHolder(binding.root)

    inner class PositionHolder(val binding: FuturePositionItemBinding) :
        ViewHolder(binding.root)

    inner class NoFutureViewHolder(val binding: ItemNoFutureOpenOrderBinding) :
        ViewHolder(binding.root)

    inner class NoDataViewHolder(val binding: ItemOpenOrderEmptyBinding) :
        ViewHolder(binding.root)
}
