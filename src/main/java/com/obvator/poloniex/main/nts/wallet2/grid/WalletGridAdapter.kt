/*
 * Shows grid-trading summary rows, labelled spot or futures by type code, with the total
 * investment, total profit and today's profit. The profit text is coloured by the sign of the
 * matching numeric field. A tap on a row hands that row's item to detailListener. Assigning items
 * does not notify the RecyclerView, so the caller must trigger a refresh after changing it. The
 * secondary constructor passes the same two functions to both WalletGridActions arguments.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemWalletGridTradeBinding
import java.math.BigDecimal

class WalletGridAdapter(
    val clickListener: WalletGridActions,
    val detailListener: WalletGridActions
) :
    RecyclerView.Adapter<WalletGridAdapter.ViewHolder>() {

    constructor(onSpot: () -> Unit, onFutures: () -> Unit) :
        this(WalletGridActions(onSpot, onFutures), WalletGridActions(onSpot, onFutures))

    var items: List<WalletGridItem> = emptyList()

    class ViewHolder(val binding: ItemWalletGridTradeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val DEFAULT_TYPE = 0

            /**
             * The comparison uses BigDecimal compareTo, which ignores scale, so 0.00 falls into
             * the neutral case just like 0. Positive values show green and negative values show
             * red.
             */
            fun setProfitColor(view: TextView, decimal: BigDecimal) {
                when {
                    decimal > BigDecimal.ZERO -> {
                        val color = getThemeColor(
                            R.attr.design_greenLine,
                            view.context,
                            R.color.design_GRN900
                        )
                        view.setTextColor(color)
                    }

                    decimal < BigDecimal.ZERO -> {
                        val color = getThemeColor(
                            R.attr.design_redLine,
                            view.context,
                            R.color.design_RED900
                        )
                        view.setTextColor(color)
                    }

                    else -> {
                        val color = getThemeColor(
                            R.attr.design_text900,
                            view.context,
                            R.color.design_GRY900
                        )
                        view.setTextColor(color)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemWalletGridTradeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gridItem = items[position]
        holder.binding.run {

            // A type other than 1 or 2 sets neither the name nor the divider, so a recycled holder
            // keeps the values from the last row it showed.
            when (gridItem.type) {
                1 -> {
                    tvGridName.text = root.context.getString(R.string.spot_grid)
                    // The bottom divider is shown under the spot row and hidden under the futures
                    // row.
                    lineBottom.visibility = View.VISIBLE
                }

                2 -> {
                    tvGridName.text = root.context.getString(R.string.futures_grid)
                    lineBottom.visibility = View.GONE
                }
            }

            // The shown text comes from preformatted strings, while the colour comes from the
            // numeric fields, so each pair must agree in sign.
            tvTotalInvestment.text = gridItem.totalInvestShow
            tvTotalProfit.text = gridItem.totalProfitShow
            tvTodayProfit.text = gridItem.todayProfitShow

            ViewHolder.setProfitColor(tvTotalProfit, gridItem.totalProfit)
            ViewHolder.setProfitColor(tvTodayProfit, gridItem.todayProfit)
            // A new listener is set on every bind, so a tap reports the item that was bound most
            // recently to this holder.
            root.setOnClickListener {
                detailListener.invoke(gridItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DiffCallback() : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            TODO("Not yet implemented")
        }

        override fun getNewListSize(): Int {
            TODO("Not yet implemented")
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO("Not yet implemented")
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO("Not yet implemented")
        }
    }
}
