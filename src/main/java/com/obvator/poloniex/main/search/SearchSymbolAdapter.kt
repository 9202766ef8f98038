/*
 * Renders global-search market rows for spot pairs and perpetual contracts, with an optional rank,
 * a leverage tag, a favorite star, a price and a colored percent change. submitList diffs the
 * current items against a new list, swaps the list in and then dispatches the updates, so
 * RecyclerView rebinds only the rows that moved or changed. Row taps go to onItemClicked with the
 * bound position. Star taps go to favoriteClickAction with the item's current favorite state, and
 * the adapter never flips isFavorite itself, so the caller must submit a new list to redraw the
 * star.
 */
package com.obvator.poloniex.main.search

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemGlobalSearchSymbolBinding
import com.obvator.poloniex.utils.DrawableUtils

/**
 * showRank is fixed at construction and affects both binding, through the rank column, and
 * diffing, through position-sensitive content.
 */
class SearchSymbolAdapter(
    private val showRank: Boolean,
    val onItemClicked: (item: GlobalSearchSymbolItem, position: Int) -> Unit,
    val favoriteClickAction: (
        symbol: String,
        isSpot: Boolean,
        isFavorite: Boolean,
        optionType: GlobalSearchType
    ) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * submitList keeps this list in step with the dispatched diff, and a direct assignment sends
     * no notifications.
     */
    var items: List<GlobalSearchSymbolItem> = listOf()

    inner class Holder(val binding: ItemGlobalSearchSymbolBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DiffCallback(
        private val oldList: List<GlobalSearchSymbolItem>,
        private val newList: List<GlobalSearchSymbolItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        // Rows are the same market only when both symbol and isSpot match, so a spot pair and a
        // contract that share a symbol stay separate rows.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].symbol == newList[newItemPosition].symbol &&
                    oldList[oldItemPosition].isSpot == newList[newItemPosition].isSpot
        }

        // When ranks are shown, a row that only moved counts as changed, so its rank number is
        // redrawn.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Only these four fields, and the position when ranks are shown, trigger a rebind. A
            // change in crossMargin or showMargin alone leaves the row as drawn.
            return (!showRank || oldItemPosition == newItemPosition) &&
                    old.isFavorite == new.isFavorite &&
                    old.price == new.price &&
                    old.percentChange == new.percentChange &&
                    old.volume == new.volume
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(ItemGlobalSearchSymbolBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is Holder) return

        val item = items[position]
        holder.binding.run {
            // 排名显示
            if (showRank) {
                tvCount.isVisible = true
                // Ranks start at 1, so position 0 shows 1.
                tvCount.text = "${position + 1}"
                val context = root.context
                // Positions 0, 1 and 2, shown as ranks 1 to 3, use the orange theme color, and
                // every later rank uses the 600 text color.
                if (position <= 2) {
                    tvCount.setTextColor(
                        getThemeColor(
                            R.attr.design_orange,
                            context,
                            R.color.design_OR900
                        )
                    )
                } else {
                    tvCount.setTextColor(
                        getThemeColor(
                            R.attr.design_text600,
                            context,
                            R.color.design_GRY600
                        )
                    )
                }
            } else {
                tvCount.isVisible = false
            }
            //现货和合约
            if (item.isSpot) {
                // Spot rows split the name, for example BTC and /USDT, with the quote in small
                // regular type, while contract rows join it, for example BTCUSDT, and add the perp
                // label in larger semibold type.
                tvLeftName.text = item.baseCurrency
                tvRightName.text = "/${item.quoteCurrency}"
                // Size and typeface are set in both branches because a recycled view keeps
                // whatever the previous row set.
                tvRightName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    root.context.resources.getDimension(R.dimen.design_text_size_12)
                )
                tvRightName.typeface =
                    ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_regular)
            } else {
                tvLeftName.text = "${item.baseCurrency}${item.quoteCurrency}"
                tvRightName.text = root.context.getString(R.string.perp)
                tvRightName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    root.context.resources.getDimension(R.dimen.design_text_size_16)
                )
                tvRightName.typeface =
                    ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold)
            }
            //倍率
            tvMarginTimes.background = DrawableUtils.createRoundedBackground(
                radius = holder.itemView.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                color = holder.itemView.context.getThemeColorOrNull(
                    R.attr.design_orangeTagBackground
                )!!
            )
            // The tag shows only when crossMargin exists, supports cross margin and the item
            // allows margin, so maxLeverage 10 reads 10X. apply returns its non-null receiver, so
            // the run branch handles only a null crossMargin.
            item.crossMargin?.apply {
                if (this.supportCrossMargin && item.showMargin) {
                    tvMarginTimes.isVisible = true
                    tvMarginTimes.text = "${item.crossMargin?.maxLeverage}X"
                } else {
                    tvMarginTimes.isVisible = false
                }
            } ?: run {
                tvMarginTimes.isVisible = false
            }
            //收藏
            if (item.isFavorite) {
                ivFavorite.setImageResource(R.drawable.svg_icon_global_search_favorite_checked)
            } else {
                ivFavorite.setImageResource(R.drawable.svg_icon_global_search_favorite_default)
            }
            tvPrice.text = MoneyFormatter.formatCrypto(
                root.context,
                item.price,
                item.priceScale,
                item.priceScale
            )
            tvChange.text = FormatUtils.formatPercent(item.percentChange, true)
            // A null change uses the plain text color, a positive change green, a negative change
            // red and exactly zero gray. Each color is applied only if the theme defines it,
            // otherwise the view keeps its previous color.
            if (item.percentChange == null) {
                holder.itemView.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    tvChange.setTextColor(it)
                }
            } else if (item.percentChange!! > 0.0) {
                holder.itemView.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                    tvChange.setTextColor(it)
                }
            } else if (item.percentChange!! < 0.0) {
                holder.itemView.context.getThemeColorOrNull(R.attr.design_redLine)?.let {
                    tvChange.setTextColor(it)
                }
            } else {
                holder.itemView.context.getThemeColorOrNull(R.attr.design_grayLine)?.let {
                    tvChange.setTextColor(it)
                }
            }
            //收藏
            ivFavorite.setOnClickListener {
                // The click captures this bind's item, so the reported isFavorite matches the star
                // as drawn, and rows that are not spot are reported as DELIVERY.
                favoriteClickAction(
                    item.symbol,
                    item.isSpot,
                    item.isFavorite,
                    if (item.isSpot) GlobalSearchType.SPOT else GlobalSearchType.DELIVERY
                )
            }
            ViewUtils.onClick(root) {
                // The position passed is the one this row was bound at.
                onItemClicked(item, position)
            }
        }
    }

    internal fun submitList(newList: List<GlobalSearchSymbolItem>) {
        // The diff must read the old items before the swap, and items is replaced before
        // dispatching so that rebinds triggered by the updates read the new list.
        val diffCallback = DiffCallback(items, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = newList
        diffResult.dispatchUpdatesTo(this)
    }

}
