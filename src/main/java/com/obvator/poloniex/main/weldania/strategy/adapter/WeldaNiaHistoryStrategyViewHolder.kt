/*
 * Keeps the generated ItemWeldaNiaHistoryStrategyBinding whose root becomes the row view, so
 * binding code sets views directly.
 */
package com.obvator.poloniex.main.weldania.strategy.adapter

import androidx.recyclerview.widget.RecyclerView

import com.obvator.poloniex.databinding.ItemWeldaNiaHistoryStrategyBinding

class WeldaNiaHistoryStrategyViewHolder(itemBinding: ItemWeldaNiaHistoryStrategyBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ItemWeldaNiaHistoryStrategyBinding = itemBinding

    companion object{
        /**
         * Companion constant, readable as WeldaNiaHistoryStrategyViewHolder.viewType with no
         * instance.
         */
        val viewType = 0
    }
}
