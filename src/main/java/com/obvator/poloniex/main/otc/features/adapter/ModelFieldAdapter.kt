/*
 * Shows a list of name and value fields, where each row's QR icon appears only when its item
 * carries a non-empty qrcode string. A caller builds a DiffCallback from the current and new
 * lists, assigns the new list to items, and then dispatches the diff result so the rows refresh.
 * Tapping a row's icon hands that row's item to qrcodeClickAction.
 */
package com.obvator.poloniex.main.otc.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.ItemModelFieldBinding
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.otc.features.bean.ModelFieldListItem

class ModelFieldAdapter(val qrcodeClickAction: TradeErrorAndUiHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class DiffCallback(val oldItems: List<ModelFieldListItem>, val newItems: ArrayList<ModelFieldListItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Rows count as the same entry when their names match, so two fields with equal names are
         * treated as one moving row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: ModelFieldListItem = oldItems[oldItemPosition]
            val newItem: ModelFieldListItem = newItems[newItemPosition]
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: ModelFieldListItem = oldItems[oldItemPosition]
            val newItem: ModelFieldListItem = newItems[newItemPosition]
            // Contents are compared through toString, so a row is rebound only when its string
            // form changes.
            return oldItem.toString() == newItem.toString()
        }
    }

    inner class ViewHolder(val binding: ItemModelFieldBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning this alone does not notify the RecyclerView; the caller must dispatch a diff or
     * notify afterwards.
     */
    var items: List<ModelFieldListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // Reads by layoutPosition rather than the position argument, so the item matches the
        // holder's place in the current layout.
        val data = items[holder.layoutPosition]
        holder.binding.let {
            it.tvName.text = data.name
            it.tvValue.text = data.value
            val qrcode = data.qrcode
            if (!qrcode.isNullOrEmpty()) {
                it.ivQrCode.visibility = View.VISIBLE
            } else {
                it.ivQrCode.visibility = View.GONE
            }
            // The listener is set again on every bind, so a recycled holder reports its current
            // row's item and not an earlier one.
            it.ivQrCode.setOnClickListener {
                qrcodeClickAction.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemModelFieldBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }
}
