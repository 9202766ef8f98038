/*
 * RecyclerView adapter that shows a mixed list of asset rows, two section headers and a fallback
 * no-result row. Assigning items diffs the old list against the new one with
 * AssetsItemDiffCallback and dispatches only the changes. getItemViewType maps each element's
 * class to an ItemType ordinal, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder dispatches on the holder's class. The click callbacks are read when a click
 * happens, so they can be set or replaced at any time.
 */
package com.obvator.poloniex.main.nts.trade.assets

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTradeAssetHeaderBinding
import com.obvator.poloniex.databinding.ItemTradeAssetsBinding
import com.obvator.poloniex.databinding.SearchNoResultBinding
import com.obvator.poloniex.main.MainActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal

class TradeAssetsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Elements may be TradeAssetsItem, the two header objects, or anything else, which renders as
     * the empty row; the diff is calculated on the calling thread.
     */
    var items: List<Any> = emptyList()
        set(value) {
            val callback = AssetsItemDiffCallback(field, value)
            val diffResult = DiffUtil.calculateDiff(callback)
            // The field must hold the new list before dispatching, because the dispatched
            // notifications make RecyclerView call getItemCount and bind against items.
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * When a callback is null, the click still reaches the tracking helper but does nothing else.
     */
    var onAssetClick: ((TradeAssetsItem) -> Unit)? = null
    var onDebtIconClick: ((TradeAssetsItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Marker objects placed into items to request a section header; they carry no data.
     */
    object CurrentAssetsHeader

    object OtherAssetsHeader

    /**
     * For example, [CurrentAssetsHeader, asset, OtherAssetsHeader, "x"] gives 0, 1, 2, 3, because
     * the ordinals follow the ItemType declaration order.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TradeAssetsItem -> ItemType.ASSET.ordinal
            is CurrentAssetsHeader -> ItemType.CURRENT_ASSET.ordinal
            is OtherAssetsHeader -> ItemType.OTHER_ASSERT.ordinal
            else -> ItemType.EMPTY.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(items[position] as TradeAssetsItem)
            is CurrentHeaderViewHolder -> holder.bindCurrentTitle()
            is OtherHeaderViewHolder -> holder.bindOtherTitle()
            is EmptyViewHolder -> holder.bindClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemType.CURRENT_ASSET.ordinal ->
                CurrentHeaderViewHolder(ItemTradeAssetHeaderBinding.inflate(inflater, parent, false))
            ItemType.OTHER_ASSERT.ordinal ->
                OtherHeaderViewHolder(ItemTradeAssetHeaderBinding.inflate(inflater, parent, false))
            ItemType.ASSET.ordinal ->
                ViewHolder(ItemTradeAssetsBinding.inflate(inflater, parent, false))
            else -> EmptyViewHolder(SearchNoResultBinding.inflate(inflater, parent, false))
        }
    }

    inner class ViewHolder(
        private val binding: ItemTradeAssetsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = itemView.context

        /**
         * Holders are recycled, so every view state is set here on each bind rather than left from
         * a previous asset.
         */
        fun bind(asset: TradeAssetsItem) {
            binding.name.text = asset.name
            binding.symbol.text = asset.coin
            // The amount is raw crypto text with no comma grouping and at most 2 decimals, for
            // example 1234.5678 shown as 1234.57.
            binding.amount.text = MoneyFormatter.formatAmount(
                context = context,
                amount = asset.amount,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                commaGrouping = false,
                minDecimals = 0,
                maxDecimals = 2
            )

            // Both branches set the colour and the debt icon visibility so that a recycled row
            // does not keep a debt look; if the theme attribute is missing, the previous text
            // colour stays.
            if (asset.showDebt) {
                binding.root.context.getThemeColorOrNull(R.attr.amountDebtColor)?.let {
                    binding.amount.setTextColor(it)
                }
                binding.debtIcon.visibility = View.VISIBLE
            } else {
                binding.root.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    binding.amount.setTextColor(it)
                }
                binding.debtIcon.visibility = View.GONE
            }
            if (asset.showMargin) {
                binding.badge.visibility = View.VISIBLE
            } else {
                binding.badge.visibility = View.GONE
            }

            // A null fiat value is shown as zero, and preferBtc switches the formatting from fiat
            // to crypto style.
            binding.fiatValue.text = itemView.context.getString(
                R.string.approx_fiat_value_format,
                MoneyFormatter.formatAmount(
                    context = context,
                    amount = asset.fiat ?: BigDecimal.ZERO,
                    currency = asset.preferCurrency,
                    currencyType = if (asset.preferBtc)
                        MoneyFormatter.CurrencyType.CRYPTO else MoneyFormatter.CurrencyType.FIAT,
                    commaGrouping = false,
                )
            )

            // The placeholder icon shows while the asset icon loads.
            Glide.with(itemView.context)
                .load(asset.icon)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(binding.icon)
            // Listeners are reassigned on every bind so they capture the asset now shown, not the
            // one the holder last displayed.
            itemView.setOnClickListener {
                onAssetClick?.invoke(asset)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            binding.debtIcon.setOnClickListener {
                onDebtIconClick?.invoke(asset)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    inner class CurrentHeaderViewHolder(
        private val binding: ItemTradeAssetHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The current and other headers share one layout whose root view takes the text directly.
         */
        fun bindCurrentTitle() {
            binding.root.text =
                binding.root.context.getString(R.string.current_pair_assets)
        }
    }

    inner class OtherHeaderViewHolder(
        private val binding: ItemTradeAssetHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindOtherTitle() {
            binding.root.text =
                binding.root.context.getString(R.string.other_assets_above_0)
        }
    }

    inner class EmptyViewHolder(
        private val binding: SearchNoResultBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The cast yields null outside MainActivity, and the click then only clears nothing and is
         * tracked.
         */
        fun bindClickListener() {
            binding.root.setOnClickListener {
                val activity: Activity? = itemView.context as? MainActivity
                activity?.currentFocus?.clearFocus()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Decides row identity and content equality for the items setter's diff.
     */
    class AssetsItemDiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows of different classes never match. Two TradeAssetsItem rows match by name alone, so
         * an asset named BTC whose amount changes counts as the same row. Two elements of any
         * other shared class, such as the same header object, always match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem::class == newItem::class) {
                if (oldItem is TradeAssetsItem && newItem is TradeAssetsItem) {
                    return oldItem.name == newItem.name
                }
                return true
            }
            return false
        }

        /**
         * For assets, equals decides whether the row must rebind; for headers and other elements
         * of one class, no rebind is requested.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem::class == newItem::class) {
                if (oldItem is TradeAssetsItem && newItem is TradeAssetsItem) {
                    return oldItem == newItem
                }
                return true
            }
            return false
        }
    }

    /**
     * The ordinals serve as RecyclerView view type ids, so the declaration order fixes their
     * numeric values.
     */
    enum class ItemType {
        CURRENT_ASSET,
        ASSET,
        OTHER_ASSERT,
        EMPTY
    }
}
