/*
 * Shows a list of NewCurrency coins for deposit. Each row gives the coin's code, full name and
 * icon, and a coin that cannot be deposited gets a dimmed code and a visible disabled label.
 * Callers assign currencies and then tell the RecyclerView about the change, and DiffCallback can
 * compute that change between an old list and a new one. Every row tap hands the bound coin to
 * clickAction.
 */
package com.obvator.poloniex.main.deposit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemDepositCoinListBinding
import app.click.DepositCoinCallback

class DepositPopularAdapter constructor(internal val clickAction: DepositCoinCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var currencies: List<NewCurrency> = emptyList()

    override fun getItemCount() = currencies.size

    /**
     * The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).onBindViewHolder(currencies[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against parent with attach set to false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        val itemBinding = ItemDepositCoinListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder constructor(itemBinding: ItemDepositCoinListBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private val nameView = itemBinding.tvName
        private val fullNameView = itemBinding.tvFullName
        private val disableView = itemBinding.tvDisable
        private val iconView = itemBinding.ivCoin

        private val context = itemBinding.root.context

        fun onBindViewHolder(coin: NewCurrency) {
            nameView.text = coin.currency

            fullNameView.text = coin.fullName

            //字体颜色
            val mainTextColor = context.getThemeColorOrNull(R.attr.design_text900) ?: context.getColor(R.color.design_GRY900)
            val minorTextColor = context.getThemeColorOrNull(R.attr.design_text500) ?: context.getColor(R.color.design_GRY500)

            nameView.setTextColor(if (!coin.canDeposit) minorTextColor else mainTextColor)

            // The listener is set again on every bind so that a recycled row reports the coin it
            // now shows.
            itemView.setOnClickListener { clickAction(coin) }

            //币种图标
            Glide.with(context)
                .load(coin.iconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(iconView)

            disableView.visibility = if (!coin.canDeposit) View.VISIBLE else View.GONE
        }
    }

    class DiffCallback(
        private val oldList: List<NewCurrency>,
        private val newList: ArrayList<NewCurrency>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows count as the same item when currencyId matches; their contents are then compared by
         * toString, so any field in that text marks a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].currencyId == newList[newItemPosition].currencyId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
    }
}
