/*
 * Builds a bottom sheet that explains trading order types, one swipeable page per type with a
 * matching tab. The tradeType code picks which type codes (1 to 7) are shown and in what order,
 * and selectedType picks the page shown first. Each code serves three purposes: it is the page's
 * item value, its RecyclerView view type and the key for its tab title. The init block must set
 * the adapter before TabLayoutMediator attaches, and it selects the first page only after that.
 * Pages for limit, post-only and trailing stop keep two check boxes in step and swap an example
 * picture and text. The TP/SL page highlights key phrases in its example.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.HighlightSpan
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTradeTypeInfoBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderLimitTipBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderMarketTipBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderMarketTpslTipBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderPostOnlyTipBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderStopOrderTipBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderTpslTipBinding
import com.obvator.poloniex.databinding.LayoutTradeOrderTrailingTipBinding

/**
 * selectedType is a type code looked up by value in the chosen list, not a page index; tradeType
 * only chooses that list.
 */
class TradeTypeInfoDialog(context: Context, selectedType: Int, tradeType: Int) {
    /**
     * Exposed so the caller can show or dismiss the sheet; nothing in this class calls show.
     */
    val bottomSheet = ExpandableBottomSheetDialog(context)

    /**
     * Assigned once in init, before any view is configured.
     */
    private val binding: DialogTradeTypeInfoBinding

    init {
        val inflater = LayoutInflater.from(context)

        binding = DialogTradeTypeInfoBinding.inflate(inflater)

        val screenHeight = context.resources.displayMetrics.heightPixels
        bottomSheet.setContentView(binding.root)
        // Clears the background of the sheet's container view so only the inflated content draws
        // behind the page.
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        bottomSheet.setCanceledOnTouchOutside(true)
        bottomSheet.window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // BottomSheetBehavior starts collapsed by default, so each show forces the expanded state
        // and the whole fixed-height content is visible instead of a peek height.
        bottomSheet.setOnShowListener {
            bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        ViewUtils.apply {
            // The content height is the screen height minus 148 dp. For example, a 2400 px screen
            // at density 3 gives 2400 - 300 - 144 = 1956 px.
            val min = screenHeight - dpToPixels(100f) - dpToPixels(48f)
            // The root already has layout params from setContentView; only their height is
            // replaced, then requestLayout applies it.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = min
            }
            binding.root.requestLayout()
        }

        // Item view types: 1 limit, 2 market, 3 TP/SL, 4 market TP/SL, 5 post-only,
        // 6 trailing stop, 7 stop order
        val items: List<Int> = when (tradeType) {
            // Futures-style set with six pages; trailing stop (6) comes before post-only (5), so
            // tab order does not follow the numbering. An unknown tradeType gives an empty list:
            // no pages and no tabs.
            1 -> {
                listOf(1, 2, 3, 4, 6, 5)
            }
            2 -> {
                listOf(1, 2, 5)
            }
            3 -> {
                listOf(1, 2, 7)
            }
            else -> emptyList()
        }
        // The same list drives the page count, the view types and the tab titles, so they always
        // line up by position.
        val viewPagerAdapter = ViewPagerAdapter(items)
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        viewPager.adapter = viewPagerAdapter
        // Each tab title comes from the item value at that position, not from the position itself;
        // code 1 and any unlisted code fall back to the limit title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(
                when (viewPagerAdapter.items[position]) {
                    2 -> R.string.trade_type_market
                    3 -> R.string.trade_type_tpsl
                    4 -> R.string.trade_type_market_tpsl
                    5 -> R.string.trade_type_post_only
                    6 -> R.string.trade_type_trailing_stop
                    7 -> R.string.trade_type_stop_order
                    else -> R.string.trade_type_limit
                }
            )
        }.attach()
        // The value is looked up as a position. For example, tradeType 2 gives [1, 2, 5], so
        // selectedType 5 opens page index 2.
        viewPager.currentItem = viewPagerAdapter.items.indexOf(selectedType)
    }


    /**
     * The adapter shows no data rows; each item value is both the page's identity and its view
     * type.
     */
    class ViewPagerAdapter(
        val items: List<Int>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds the limit page binding. Its onBindViewHolder listeners call updateExample to
         * switch between the buy and sell examples.
         */
        class LimitViewHolder(val binding: LayoutTradeOrderLimitTipBinding) :
            RecyclerView.ViewHolder(binding.root) {
            companion object {
                private const val defaultValue = 0
            }

            /**
             * Buy content is shown when cbBuy is checked; anything else shows sell content. If the
             * theme has no drawable for the attribute, the previous image stays.
             */
            fun updateExample() {
                binding.apply {
                    val context = root.context
                    if (cbBuy.isChecked) {
                        context.getThemeDrawable(R.attr.pic_order_type_limit_buy)?.let {
                            ivChart.setImageDrawable(it)
                        }
                        tvExample.text = context.getString(R.string.trade_type_limit_example_buy)
                    } else {
                        context.getThemeDrawable(R.attr.pic_order_type_limit_sell)?.let {
                            ivChart.setImageDrawable(it)
                        }
                        tvExample.text = context.getString(R.string.trade_type_limit_example_sell)
                    }
                }
            }
        }

        /**
         * Static page: the layout needs no binding, and onBindViewHolder has no branch for it.
         */
        private class MarketViewHolder(view: View) : RecyclerView.ViewHolder(view)

        private class MarketTpslViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Keeps the binding so onBindViewHolder can style tvExample.
         */
        private class TpslViewHolder(val binding: LayoutTradeOrderTpslTipBinding) :
            RecyclerView.ViewHolder(binding.root) {
        }

        /**
         * Same pattern as the limit page, but cbPercent chooses between the percentage and
         * constant trailing examples.
         */
        class TrailingViewHolder(val binding: LayoutTradeOrderTrailingTipBinding) :
            RecyclerView.ViewHolder(binding.root) {
            companion object {
                private const val defaultValue = 0
            }

            fun updateExample() {
                binding.apply {
                    val context = root.context
                    if (cbPercent.isChecked) {
                        context.getThemeDrawable(R.attr.pic_order_type_trailing_percent)?.let {
                            ivChart.setImageDrawable(it)
                        }
                        tvExample.text =
                            context.getString(R.string.trade_type_trailing_stop_example_percent)
                    } else {
                        context.getThemeDrawable(R.attr.pic_order_type_trailing_constant)?.let {
                            ivChart.setImageDrawable(it)
                        }
                        tvExample.text =
                            context.getString(R.string.trade_type_trailing_stop_example_constant)
                    }
                }
            }
        }

        /**
         * Same buy/sell pattern as the limit page, with post-only pictures and text.
         */
        class PostOnlyViewHolder(val binding: LayoutTradeOrderPostOnlyTipBinding) :
            RecyclerView.ViewHolder(binding.root) {

            companion object {
                private const val defaultValue = 0
            }

            fun updateExample() {
                binding.apply {
                    val context = root.context
                    if (cbBuy.isChecked) {
                        context.getThemeDrawable(R.attr.pic_order_type_post_only_buy)?.let {
                            ivChart.setImageDrawable(it)
                        }
                        tvExample.text = context.getString(R.string.trade_type_post_only_example_buy)
                    } else {
                        context.getThemeDrawable(R.attr.pic_order_type_post_only_sell)?.let {
                            ivChart.setImageDrawable(it)
                        }
                        tvExample.text = context.getString(R.string.trade_type_post_only_example_sell)
                    }
                }
            }
        }

        /**
         * Static stop-order page; it is not bound.
         */
        private class FutureStopOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        }

        /**
         * The stored code goes straight to onCreateViewHolder, so each code gets its own holder
         * class.
         */
        override fun getItemViewType(position: Int) =
            items[position]

        /**
         * Listeners are set on every bind. setOnCheckedChangeListener replaces any earlier
         * listener on a recycled holder, so listeners do not stack. The example is refreshed only
         * when a box changes, so until then the page shows whatever the layout defines.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is LimitViewHolder -> {
                    holder.binding.apply {
                        // The two check boxes act as a pair: exactly one of them stays checked
                        cbBuy.setOnCheckedChangeListener { _, isChecked ->
                            holder.binding.cbSell.isChecked = !isChecked
                            // Checking cbBuy unchecks cbSell. That fires cbSell's listener, which
                            // sets cbBuy to true. Because cbBuy is already true, nothing changes
                            // and no further callback runs. As a result, updateExample runs twice
                            // (inner, then outer) with the same final state.
                            holder.updateExample()
                        }
                        cbSell.setOnCheckedChangeListener { _, isChecked ->
                            holder.binding.cbBuy.isChecked = !isChecked
                            holder.updateExample()
                        }
                    }
                }
                is TrailingViewHolder -> {
                    holder.binding.apply {
                        // Same mutual pairing as the limit page: exactly one of percent and
                        // constant ends up checked.
                        cbPercent.setOnCheckedChangeListener { _, isChecked ->
                            holder.binding.cbConstant.isChecked = !isChecked
                            holder.updateExample()
                        }
                        cbConstant.setOnCheckedChangeListener { _, isChecked ->
                            holder.binding.cbPercent.isChecked = !isChecked
                            holder.updateExample()
                        }
                    }
                }

                is PostOnlyViewHolder -> {
                    holder.binding.apply {
                        // Same pairing and double updateExample call as the limit page, for buy
                        // and sell post-only examples.
                        cbBuy.setOnCheckedChangeListener { _, isChecked ->
                            holder.binding.cbSell.isChecked = !isChecked
                            holder.updateExample()
                        }
                        cbSell.setOnCheckedChangeListener { _, isChecked ->
                            holder.binding.cbBuy.isChecked = !isChecked
                            holder.updateExample()
                        }
                    }
                }

                is TpslViewHolder -> {
                    holder.binding.apply {
                        val context = root.context
                        // Both key phrases are separate strings that must appear verbatim inside
                        // content to be highlighted.
                        val content = context.getString(R.string.trade_type_tpsl_example)
                        val colorKey =
                            listOf(
                                context.getString(R.string.trade_type_tpsl_example_key_1),
                                context.getString(R.string.trade_type_tpsl_example_key_2)
                            )

                        // The dimension is in pixels and is truncated to an int for HighlightSpan.
                        val textSize = root.context.resources.getDimension(R.dimen.font_12).toInt()
                        val textColor = getThemeColor(
                            R.attr.design_text900,
                            context,
                            R.color.design_GRY900
                        )
                        tvExample.setText(
                            SpannableString(content).apply {
                                colorKey.forEach {
                                    // indexOf finds only the first occurrence of each key. A key
                                    // that is missing (-1) is skipped rather than producing an
                                    // invalid span range. For example, a key found at index 10
                                    // with length 4 spans 10 to 14.
                                    content.indexOf(it).takeIf { index -> index != -1 }
                                        ?.let { index ->
                                            setSpan(
                                                HighlightSpan(
                                                    textSize,
                                                    tvExample.context,
                                                    textColor
                                                ),
                                                index,
                                                index + it.length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                }
                            }
                        )
                        // Makes the TextView's highlight colour transparent so no tint shows over
                        // the spanned text.
                        tvExample.highlightColor = Color.TRANSPARENT
                    }
                }
            }
        }

        /**
         * Inflates each layout with parent but attachToRoot false, which RecyclerView requires; it
         * adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    val bind = LayoutTradeOrderLimitTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    LimitViewHolder(bind)
                }
                2 -> {
                    val bind = LayoutTradeOrderMarketTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    // Only the root view is kept; the market layout has nothing to bind.
                    MarketViewHolder(bind.root)
                }
                4 -> {
                    val bind = LayoutTradeOrderMarketTpslTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    MarketTpslViewHolder(bind.root)
                }
                3 -> {
                    val bind = LayoutTradeOrderTpslTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    TpslViewHolder(bind)
                }
                6 -> {
                    val bind = LayoutTradeOrderTrailingTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    TrailingViewHolder(bind)
                }
                5 -> {
                    val bind = LayoutTradeOrderPostOnlyTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    PostOnlyViewHolder(bind)
                }
                7 -> {
                    val bind = LayoutTradeOrderStopOrderTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    FutureStopOrderViewHolder(bind.root)
                }
                else -> {
                    val bind = LayoutTradeOrderLimitTipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    LimitViewHolder(bind)
                }
            }
        }

        /**
         * Equals the number of type codes chosen in init, so an empty list gives an empty pager.
         */
        override fun getItemCount() = items.size
    }

    private companion object {
        private const val defaultType = 0
    }
}
