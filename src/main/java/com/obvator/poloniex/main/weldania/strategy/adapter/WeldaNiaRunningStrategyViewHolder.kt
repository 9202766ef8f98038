/*
 * Keeps the generated ItemWeldaNiaRunnigStrategyBinding whose root becomes the row view, so
 * binding code sets views directly.
 */
package com.obvator.poloniex.main.weldania.strategy.adapter

import androidx.recyclerview.widget.RecyclerView

import com.obvator.poloniex.databinding.ItemWeldaNiaRunnigStrategyBinding

class WeldaNiaRunningStrategyViewHolder(itemBinding: ItemWeldaNiaRunnigStrategyBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ItemWeldaNiaRunnigStrategyBinding = itemBinding

    companion object{
        /**
         * Companion constant, readable as WeldaNiaRunningStrategyViewHolder.viewType with no
         * instance.
         */
        val viewType = 0
    }
}
