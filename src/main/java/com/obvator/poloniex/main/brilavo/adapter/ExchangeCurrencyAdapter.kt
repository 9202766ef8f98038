/*
 * Displays a list of ExchangeCurrencyItem rows. Each row shows a points-to-currency rate, a
 * formatted amount, the currency name and its icon. The items list must be assigned before the
 * RecyclerView queries the adapter, because it is lateinit and getItemCount reads it directly.
 * DiffCallback lets callers compute updates between two lists: rows with the same currency count
 * as the same row, and their toString() text decides whether they changed.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoExchangeCurrencyBinding
import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem

class ExchangeCurrencyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: List<ExchangeCurrencyItem>

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemBrilavoExchangeCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).itemBinding.apply {
            val item = items[position]
            val showTo = item.showTo
            val currency = item.currency

            if (showTo) {
                tvTo.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or
                // not it shows.
                tvTo.visibility = View.INVISIBLE
            }

            // For example, pointsName "PTS", ratio 0.5 and currency "USDT" give "1 PTS = 0.5
            // USDT".
            tvExchangeRate.text = "1 ${item.pointsName} = ${item.pointsToCurrencyRatio} $currency"
            tvValue.text = MoneyFormatter.formatCrypto(
                root.context,
                item.currencyNum,
                0,
                8,
                true,
                false
            )
            tvCurrencyName.text = currency
            Glide.with(root.context).load(item.currencyIconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon).into(ivCurrency)

            // The visible flag only governs the bottom divider; the row itself is always shown.
            if (!item.visible) {
                bottomDivider.visibility = View.INVISIBLE
            } else {
                bottomDivider.visibility = View.VISIBLE
            }

            if (item.needPaddingBottom) {
                root.setPadding(0, 0, 0, root.context.dpToPxInt(4).toInt())
            } else {
                // This is reset explicitly because view holders are reused, so a row without the
                // flag would otherwise keep the 4dp bottom padding of an earlier row.
                root.setPadding(0, 0, 0, 0)
            }
        }
    }

    inner class ViewHolder(val itemBinding: ItemBrilavoExchangeCurrencyBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class DiffCallback(val oldList: List<ExchangeCurrencyItem>, val newList: List<ExchangeCurrencyItem>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Row identity is the currency code alone, and amount or rate changes are left to
         * areContentsTheSame.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].currency == newList[newItemPosition].currency

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.toString() == newItem.toString()
        }
    }

}
