/*
 * Lists SymbolInfo entries as plain text rows showing displayName, and reports a tapped entry to
 * the RepayMethodsHandler. The items setter only stores the list without notifying, so the caller
 * must trigger a refresh for a new list to appear. TradeRepayItemDiffCallback can work out such a
 * refresh: it matches entries by symbol and compares their contents with equals.
 */
package com.obvator.poloniex.main.nts.trade.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.databinding.ItemTradeRepayBinding
import com.obvator.poloniex.main.nts.trade.dialog.RepayMethodsHandler

class TradeRepayAdapter(internal val listener: RepayMethodsHandler) :
    RecyclerView.Adapter<TradeRepayAdapter.ViewHolder>() {

    var items: List<SymbolInfo> = emptyList()
        set(value) {
            field = value
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTradeRepayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ViewHolder(itemBinding: ItemTradeRepayBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        fun bindView(item: SymbolInfo) {
            with(binding) {
                // The row's root view is itself the text view, so no child lookup is needed.
                root.text = item.displayName

                root.setOnClickListener {
                    // The handler is invoked as a function with the item, and it is set again on
                    // every bind so a recycled row reports its current entry.
                    listener(item)
                }
            }
        }

    }

    /**
     * Two entries are the same item when their symbol matches; their contents are unchanged only
     * when equals holds on the whole SymbolInfo.
     */
    class TradeRepayItemDiffCallback(
            private val oldList: List<SymbolInfo>, private val newList: ArrayList<SymbolInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].symbol == newList[newItemPosition].symbol
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
