/*
 * Shows a list of futures markets in a RecyclerView, each row with a pair name ending in a
 * highlighted perpetual label, a price, a percent change on a colored pill, a fiat price and a
 * coin icon. updateItems diffs the current list against a new one, swaps the list in and
 * dispatches the changes, so only the affected rows go back through onBindViewHolder. The diff
 * matches rows by symbol and compares their contents by string form. Each bind attaches a listener
 * that passes that row's bean to the click action given to the constructor.
 */
package com.obvator.poloniex.main.futures.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.resolveAttrColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemHomeFutureMarketBinding
import com.obvator.poloniex.utils.DrawableUtils

class HomeFutureMarketListAdapter(
    val marketBeanClickAction: (FutureMarketBean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val viewType = 0
    }

    private var items: List<FutureMarketBean> = listOf()


    /**
     * The callback is built from the old list before items is replaced, and dispatchUpdatesTo runs
     * after the assignment so rows that rebind read the new list. Passing true lets a symbol whose
     * position changed animate as a move rather than as a removal plus an insertion.
     */
    fun updateItems(value: List<FutureMarketBean>) {
        val diffCallBack = FutureMarketBeanDiffCallback(items, value)
        val diffResult = DiffUtil.calculateDiff(diffCallBack, true)
        items = value
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    class FutureMarketBeanDiffCallback(
        private val oldList: List<FutureMarketBean>,
        private val newList: List<FutureMarketBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Rows with the same symbol are the same market, even if their price or change differs.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.symbol == new.symbol
        }

        /**
         * Rows whose toString output matches are not rebound, so only fields that appear in that
         * string can trigger a redraw.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.toString() == new.toString()
        }

    }


    inner class ViewHolder(itemBinding: ItemHomeFutureMarketBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val coinIcon = itemBinding.ivCoin

        val binding = itemBinding
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemHomeFutureMarketBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        val item = holder as ViewHolder
        val itemData = items[position]
        // A new listener is set on each bind so a recycled view reports the bean now at this
        // position.
        holder.itemView.setOnClickListener(
            ClickDispatcher2(
                this,
                itemData
            )
        )
        val symbolName = "${itemData.baseCurrency.xbtToBtc()}${itemData.quoteCurrency.xbtToBtc()} ${
            item.itemView.context.getString(R.string.perp)
        }"
        with(item.binding) {
            // Only the perp label is colored, using the theme's text500 color, or GRY500 when that
            // attribute does not resolve.
            TextUtil.highlightText(
                symbolName,
                item.itemView.context.getString(R.string.perp),
                root.context.resolveAttrColor(R.attr.design_text500) ?: root.context.getColor(R.color.design_GRY500),
                this.symbol.textSize,
                this.symbol
            )
            price.text =
                itemData.price?.formatDecimalDown(itemData.priceScale, true)
            rate.text =
                FormatUtils.formatPercent(itemData.priceChange.decimalOrDefault("0").toDouble(), true)
            holder.itemView.context.resolveAttrColor(R.attr.design_white)?.let {
                this.rate.setTextColor(it)
            }
        }
        // The sign of the change chooses the pill fill: above zero green, below zero red, exactly
        // zero gray. All three use the same corner radius of half a grid unit.
        if(itemData.priceChange.decimalOrDefault("0").toDouble() > 0.0){
            holder.itemView.context.resolveAttrColor(R.attr.design_greenFill)?.let {
                item.binding.rate.background = DrawableUtils.createRoundedDrawable(
                    item.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit), it)
            }
        }
        else if (itemData.priceChange.decimalOrDefault("0").toDouble() < 0.0){
            holder.itemView.context.resolveAttrColor(R.attr.design_redFill)?.let {
                item.binding.rate.background = DrawableUtils.createRoundedDrawable(
                    item.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit), it)
            }
        }
        else{
            holder.itemView.context.resolveAttrColor(R.attr.design_grayFill)?.let {
                item.binding.rate.background = DrawableUtils.createRoundedDrawable(
                    item.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit), it)
            }
        }

        item.binding.let { binding ->
            binding.tvFiat.text =
                itemData.legalPrice

            // The flag is reset to null whether it was true or false, so it is read once per bind.
            if (itemData.isPriceChangePositive == true) {
                itemData.isPriceChangePositive = null
            } else if (itemData.isPriceChangePositive == false) {
                itemData.isPriceChangePositive = null
            }

        }
        // Glide shows the default currency icon until iconUrl has loaded.
        Glide.with(item.itemView.context).load(itemData.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon).into(
                item.coinIcon
            )
    }


    /**
     * Keeps the adapter and the bean bound to the row, so a click sends that bean to
     * marketBeanClickAction.
     */
    private class ClickDispatcher2(
        private val homeFutureMarketListAdapter: HomeFutureMarketListAdapter,
        private val bean: FutureMarketBean

    ) : View.OnClickListener {

        override fun onClick(v: View) {
            homeFutureMarketListAdapter.marketBeanClickAction.invoke(bean)
        }
    }
}
