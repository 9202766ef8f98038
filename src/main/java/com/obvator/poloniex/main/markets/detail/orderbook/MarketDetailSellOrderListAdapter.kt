/*
 * Provides RecyclerView rows for the sell side of an order book, inflating each row from the sell
 * item binding. The nested DiffUtil callback compares rows by position in an old and a new list.
 */
package com.obvator.poloniex.main.markets.detail.orderbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.SellOrderListItemBinding

class MarketDetailSellOrderListAdapter : RecyclerView.Adapter<MarketDetailSellOrderListAdapter.ViewHolder>() {

    /**
     * Wraps only the inflated root view and keeps no child view references.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The row count is fixed at 20, independent of any list, so positions 0 to 19 are bound.
     */
    override fun getItemCount(): Int = 20

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with the parent's context makes the row take on the parent's theme.
        val binding = SellOrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent)

        return ViewHolder(binding.root)
    }

    class OrderDiffCallback : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO()
        }

        override fun getOldListSize(): Int {
            TODO()
        }

        override fun getNewListSize(): Int {
            TODO()
        }
    }
}
