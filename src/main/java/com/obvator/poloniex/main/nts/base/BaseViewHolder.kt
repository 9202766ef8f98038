/*
 * Holder base that carries a binding and a click listener; by default, bind makes the whole row
 * report the item on click.
 */
package com.obvator.poloniex.main.nts.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obvator.poloniex.databinding.CustomIntervaltypeItemBinding

open class BaseViewHolder<VB : ViewBinding, T> constructor(view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * Typed as CustomIntervaltypeItemBinding whatever VB is; set by the adapter right after
     * construction.
     */
    lateinit var binding: CustomIntervaltypeItemBinding
    var itemClickListener: ItemClickListener<*, *>? = null
    open fun bind(adapter: BaseAdapter<*, *>, position: Int, any: Any?) {
        // The listener is read at click time, not when bind runs.
        itemView.setOnClickListener { itemClickListener?.onItemClick(adapter, any) }
    }
}
