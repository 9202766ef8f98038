/*
 * Shows CommonMoreItem entries as inflated rows, each with an icon, a name, a free badge and a red
 * dot, and passes row taps to the callback given at construction. Callers assign items directly
 * and the adapter does not notify itself. A change therefore needs a notify call or a DiffUtil
 * result computed with DiffCallback, which matches rows by type and compares their contents by
 * text form.
 */
package com.obvator.poloniex.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.common.bean.CommonMoreItem
import com.obvator.poloniex.databinding.ItemCommonMoreBinding

class CommonMoreAdapter(val clickAction: (CommonMoreItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by callers; an empty list gives zero rows.
     */
    var items: List<CommonMoreItem> = emptyList()

    inner class ViewHolder(val binding: ItemCommonMoreBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val viewType = 0
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Reads the item at the holder's layout position rather than at the position parameter.
        items[holder.layoutPosition].let { item ->
            with(holder.binding) {
                ivIcon.setImageResource(item.imageResource)
                tvName.text = item.name

                // The listener is set on every bind, so a recycled row reports the item it now
                // shows.
                root.setOnClickListener {
                    clickAction.invoke(item)
                }
                // Both branches set visibility because recycled rows keep the state their previous
                // item left; type 100 shows the free group.
                if (item.type == 100){
                    //show free
                    gpFree.visibility = View.VISIBLE
                }else{
                    gpFree.visibility = View.GONE
                }
               if (item.hasRedDot){
                   redDot.visibility = View.VISIBLE
               }else{
                   redDot.visibility = View.GONE
               }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemCommonMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Item identity is the type alone, so two items that share a type count as the same row.
     */
    class DiffCallback(val oldList: List<CommonMoreItem>, val newList: ArrayList<CommonMoreItem>) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Contents match when the toString texts match, and those texts include all four
            // fields; toggling only hasRedDot marks the row changed.
            val oldHash = old.toString()
            val newHash = new.toString()
            return oldHash == newHash
        }
    }
}
