/*
 * Lists contract symbols in a popup as rows with a coin icon and a display name, and calls
 * itemClickAction with the tapped SymbolListPopupItem. The caller assigns items and refreshes the
 * adapter; DiffCallback matches entries by kuMexInfo.symbol and compares contents by toString()
 * text.
 */
package com.obvator.poloniex.main.futures.trial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.DispatchLambda
import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemSymbolListPopupBinding
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem

class SymbolListPopupAdapter(
    val itemClickAction: DispatchLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only getItemCount and onBindViewHolder read this list, so replacing it does not redraw the
     * list by itself.
     */
    var items = listOf<SymbolListPopupItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = items[position]
        holder.itemBinding.apply {
            // The default currency icon stands in while coinUrl loads.
            Glide.with(root.context)
                .load(item.coinUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(ivCoin)

            tvName.text = item.kuMexInfo.showSymbol(root.context)
            // The listener is reset on every bind, so a recycled row reports its current item.
            root.setOnClickListener {
                itemClickAction.invoke(item)
            }
        }
    }

    /**
     * viewType is unused because every row uses the same layout, inflated without attaching to
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemSymbolListPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(val itemBinding: ItemSymbolListPopupBinding)
        : RecyclerView.ViewHolder(itemBinding.root)

    class DiffCallback(
        private val oldList: List<SymbolListPopupItem>,
        private val newList: List<SymbolListPopupItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Two entries count as the same row when their kuMexInfo.symbol matches, even if other
            // fields changed; areContentsTheSame then decides whether to rebind.
            return oldItem.kuMexInfo.symbol == newItem.kuMexInfo.symbol
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }
}
