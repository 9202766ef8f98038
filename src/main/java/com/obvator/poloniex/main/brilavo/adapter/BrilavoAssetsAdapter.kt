/*
 * Shows a list of asset rows, each an expandable card whose projects appear in a nested list that
 * does not scroll on its own. The caller assigns items. Each bind derives the row text from the
 * asset's operationState and shows a section title wherever that state changes from the row above.
 * A tap flips the Item's isExpanded flag and rebinds that row. Expansion state lives on the Item
 * objects themselves, so newly assigned Item instances start collapsed. Each row holder owns one
 * BrilavoAssetsProjectAdapter, created once and refilled with the row's projects only while the
 * row is expanded.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.reskating.BrilavoAssets
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoAssetsBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter

class BrilavoAssetsAdapter : LoadMoreAdapter<BrilavoAssetsAdapter.Item>() {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Pairs an asset record with an optional icon source. isExpanded is the only mutable part and
     * selects the expanded layout in bind.
     */
    class Item(
        val assets: BrilavoAssets,
        val icon: String?
    ) {
        var isExpanded = false

        /**
         * Equality counts isExpanded, so an expanded and a collapsed item with the same assets and
         * icon are unequal, and toggling changes this item's hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (assets != other.assets) return false
            if (icon != other.icon) return false
            if (isExpanded != other.isExpanded) return false

            return true
        }

        override fun hashCode(): Int {
            var result = assets.hashCode()
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + isExpanded.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(assets=$assets, icon=$icon, isExpanded=$isExpanded)"
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBrilavoAssetsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The nested project list is shown fully inside the row, so it never scrolls itself
        binding.list.layoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean = false
        }
        // The nested adapter's lateinit fields get placeholder values here, so its getItemCount
        // cannot throw before the row is first expanded; bind replaces them.
        binding.list.adapter = BrilavoAssetsProjectAdapter().apply {
            projects = listOf()
            symbol = ""
        }
        return Holder(binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? Holder)?.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Must be assigned before the RecyclerView asks for getItemCount, because reading an unset
     * lateinit throws. bind also reads neighbouring entries from it.
     */
    lateinit var items: List<Item>

    inner class Holder(val binding: ItemBrilavoAssetsBinding) : RecyclerView.ViewHolder(binding.root) {
        internal fun bind(item: Item, position: Int) {
            val assets = item.assets

            binding.apply {
                // A null icon leaves the placeholder drawable showing.
                Glide.with(ivIcon)
                    .load(item.icon)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivIcon)
                tvCurrency.text = assets.projectSymbol
                // State 1 selects the assets_involved wording and any other value selects
                // assets_can_involve; both show totalPosition formatted.
                if (assets.operationState == 1) {
                    tvAssets.text = root.context.getString(
                        R.string.assets_involved,
                        FormatUtils.formatAmountString(assets.totalPosition)
                    )
                } else {
                    tvAssets.text = root.context.getString(
                        R.string.assets_can_involve,
                        FormatUtils.formatAmountString(assets.totalPosition)
                    )
                }
                // The background is rebuilt on every bind with 8 dp corners, using the theme
                // colour and falling back to design_GRY100.
                list.background = DrawableUtils.roundedBackground(
                    root.context.dpToPxInt(8),
                    getThemeColor(
                        R.attr.design_light_GRY100__dark_GRY700,
                        root.context,
                        R.color.design_GRY100
                    )
                )
                // Expanded rows hide the divider and refill the nested adapter with this asset's
                // symbol and projects. Collapsed rows only hide the list, so the nested adapter
                // keeps its old data until the next expand.
                if (item.isExpanded) {
                    list.isVisible = true
                    line.isVisible = false
                    (list.adapter as BrilavoAssetsProjectAdapter).apply {
                        symbol = assets.projectSymbol
                        projects = assets.brilavoProjects
                    }.notifyDataSetChanged()
                } else {
                    list.isVisible = false
                    // A collapsed row shows its divider unless it is the last row; INVISIBLE keeps
                    // the divider's space. For example, with 3 items, rows 0 and 1 show it and row
                    // 2 does not.
                    line.visibility = if (position < items.size - 1) View.VISIBLE else View.INVISIBLE
                }
                // Short-circuiting keeps items[position - 1] from being read at row 0. A title
                // appears at the first row and wherever operationState differs from the row above,
                // so items should be grouped by state. For example, states [1,1,0,0] give titles
                // at rows 0 and 2.
                val needShowTextTitle = position == 0 || (assets.operationState != items[position - 1].assets.operationState)
                tvTitle.isVisible = needShowTextTitle
                if (needShowTextTitle) {
                    tvTitle.setText(
                        if (assets.operationState == 1) {
                            R.string.brilavo_involved_exchange_projects
                        } else {
                            R.string.brilavo_uninvolved_projects
                        }
                    )
                }
                // Renders airdrop_count with the project count drawn in the semibold font and
                // text900 colour; the !! throws if the font cannot be loaded.
                TextUtil.setStyledText(
                    tvAridrop,
                    arrayListOf(ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold)!!),
                    arrayListOf(
                        getThemeColor(
                            R.attr.design_text900,
                            root.context,
                            R.color.design_GRY900
                        )
                    ),
                    tvAridrop.textSize.toInt(),
                    arrayListOf(assets.brilavoProjects.size.toString()),
                    root.context.getString(R.string.airdrop_count, assets.brilavoProjects.size)
                )
                // The arrow turns half a circle while the row is expanded.
                ivArrow.rotation = if (item.isExpanded) {
                    180f
                } else {
                    0f
                }
                // The click mutates the Item in place and notifies the position captured in this
                // bind, so bind runs again and applies the new expanded state.
                ViewUtils.onClick(root) {
                    item.isExpanded = !item.isExpanded
                    this@BrilavoAssetsAdapter.notifyItemChanged(position)
                }
            }
        }
    }
}
