/*
 * Shows market entries in exactly three fixed slots, diffing submitted lists with ListAdapter and
 * pushing the tapped MarketBean into a shared PublishProcessor. Items are matched by symbol and
 * count as changed when price, name, fiat value, daily change or price scale differs. Each filled
 * slot shows the pair name, the signed daily change colored by its sign, the formatted price and
 * the fiat value, and slots without data are hidden.
 */
package com.obvator.poloniex.main.newhome.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutHomeRecommendItemBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import io.reactivex.processors.PublishProcessor

class HomeRecommendAdapter(
    private val itemClickProcessor: PublishProcessor<Any>
) : ListAdapter<MarketBean, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MarketBean>() {
            override fun areItemsTheSame(oldItem: MarketBean, newItem: MarketBean): Boolean {
                return oldItem.symbol == newItem.symbol
            }

            override fun areContentsTheSame(oldItem: MarketBean, newItem: MarketBean): Boolean {
                return oldItem.price == newItem.price && oldItem.displayName == newItem.displayName
                        && oldItem.toFiat == newItem.toFiat && oldItem.dailyChange == newItem.dailyChange
                        && oldItem.priceScale == newItem.priceScale
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutHomeRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemClickProcessor
        )
    }

    /**
     * There are always three slots, whatever the list holds: with two beans the third slot is
     * bound invisible, and any bean past the third is never shown.
     */
    override fun getItemCount(): Int = 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Slots beyond the current list stay invisible but keep their space
        if (position >= currentList.size) {
            holder.itemBinding.root.visibility = View.INVISIBLE
            return
        }
        val bean = getItem(position)
        with(holder.itemBinding) {
            root.visibility = View.VISIBLE

            // A symbol such as BTC_USDT is shown as BTC/USDT.
            tvSymbol.text = bean.symbol.replace("_", "/")

            val value = bean.dailyChange.toDouble()

            tvPercent.text = FormatUtils.formatPercent(value, true)
            // A positive change maps to the green theme attribute, a negative one to red, and
            // exactly zero to the neutral text color.
            val color = when {
                value > 0 -> R.attr.design_greenLine         // green
                value < 0 -> R.attr.design_redLine         // red
                else -> R.attr.design_text500
            }
            // When the attribute does not resolve, the text keeps whatever color the recycled view
            // already had.
            holder.context.getThemeColorOrNull(color)?.let {
                tvPercent.setTextColor(it)
            }

            tvPrice.text = FormatUtils.formatWithPattern(bean.price.toDouble(), bean.priceScale.toInt())
            tvFiat.text = bean.toFiat

            root.setOnClickListener {
                // Emits the bean captured at bind time to the processor's current subscribers.
                holder.itemClickProcessor.onNext(bean)
            }
        }
    }

    inner class ViewHolder(
        val itemBinding: LayoutHomeRecommendItemBinding,
        val itemClickProcessor: PublishProcessor<Any>
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        val context = itemBinding.root.context
    }
}
