/*
 * Adapter that inflates interval-type rows and wires each new holder's binding and click listener.
 */
package com.obvator.poloniex.main.nts.candlestick

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.CustomIntervaltypeItemBinding
import com.obvator.poloniex.main.nts.base.BaseAdapter

class CustomIntervalTypeAdapter: BaseAdapter<CustomIntervaltypeItemBinding, IntervalTypeCustomItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToParent false, because RecyclerView attaches the row itself.
        val binding = CustomIntervaltypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CustomIntervalTypeViewHolder(binding.root)
        holder.binding = binding
        // Copied when the holder is made, so setting itemClickListener later does not reach
        // holders that already exist.
        holder.itemClickListener = itemClickListener
        return holder
    }
}
