/*
 * Shared RecyclerView adapter base that reports the size of items and hands each item to its
 * holder's bind.
 */
package com.obvator.poloniex.main.nts.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<VB : ViewBinding, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for a count, or reading it throws.
     */
    lateinit var items: List<T?>
    var itemClickListener: ItemClickListener<*, *>? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Subclasses must create BaseViewHolder instances, or this cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<*, *>).bind(this, position, items[position])
    }
}
