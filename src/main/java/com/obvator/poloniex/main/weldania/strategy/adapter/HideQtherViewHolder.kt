/*
 * Holds the generated ItemHideOtherBinding so an adapter can reach the row's views through
 * binding, without looking them up.
 */
package com.obvator.poloniex.main.weldania.strategy.adapter

import androidx.recyclerview.widget.RecyclerView

import com.obvator.poloniex.databinding.ItemHideOtherBinding

class HideQtherViewHolder(itemBinding: ItemHideOtherBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ItemHideOtherBinding = itemBinding

    companion object{
        /**
         * Lives in the companion, so it is read as HideQtherViewHolder.viewType without an
         * instance.
         */
        val viewType = 0
    }
}
