/*
 * Lists order items in a RecyclerView and picks one of two row layouts per item from its
 * orderSide. getItemViewType and onCreateViewHolder must agree: side 1 maps to type 0 and a buy
 * row, and any other side maps to type 1 and a sell row. Both holders show the same data: a
 * 1-based row number and the formatted price.
 */
package com.obvator.poloniex.main.weldania.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaOrderItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.databinding.ItemWeldaNiaDetailWorkingBuyBinding
import com.obvator.poloniex.databinding.ItemWeldaNiaDetailWorkingSellBinding

class WeldaNiaDetailOpenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole list by the caller; assigning it does not notify the adapter, so the
     * caller has to request the refresh.
     */
    var items: List<WeldaNiaOrderItem> = emptyList()

    /**
     * Only orderSide 1 gives type 0, so every other value, including unexpected ones, is drawn as
     * a sell row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].orderSide) {
            1 -> {
                0
            }

            else -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BuyViewHolder -> holder.bind(items[position], position)
            is SellViewHolder -> holder.bind(items[position], position)
        }
    }

    /**
     * Any type other than 1 falls through to the buy layout, which matches the 0 returned for side
     * 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> SellViewHolder(
                ItemWeldaNiaDetailWorkingSellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            else -> BuyViewHolder(
                ItemWeldaNiaDetailWorkingBuyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BuyViewHolder(val binding: ItemWeldaNiaDetailWorkingBuyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: WeldaNiaOrderItem, postion: Int) {
            binding.apply {
                // The adapter position is 0-based, so position 0 shows as row 1.
                tvIndex.text = (postion + 1).toString()
                // The price is turned into a Double before formatting, so values beyond double
                // precision are rounded.
                tvAmount.text =
                    FormatUtils.formatDecimal(item.price.toDouble())
            }
        }
    }

    inner class SellViewHolder(val binding: ItemWeldaNiaDetailWorkingSellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: WeldaNiaOrderItem, postion: Int) {
            binding.apply {
                tvIndex.text = (postion + 1).toString()
                tvAmount.text =
                    FormatUtils.formatDecimal(item.price.toDouble())
            }
        }
    }
}
