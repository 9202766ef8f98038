/*
 * Binds a list of HomeButtonItem values to navigation buttons, each showing a Glide-loaded icon
 * and a name, and passes taps to the CallbackDispatcher given at construction. Only items that
 * carry a link pass their taps on. A nested DiffUtil.Callback compares two item lists by name for
 * identity and by their full string form for content.
 */
package com.obvator.poloniex.main.newhome.navbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemHomeNavButtonBinding
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher

class HomeNavButtonAdapter(val clickAction: CallbackDispatcher) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DiffCallback(
        private val oldList: List<HomeButtonItem>,
        private val newList: List<HomeButtonItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // A data class toString includes url, name and link, so a change in any of them counts
            // as changed content.
            return oldItem.toString() == newItem.toString()
        }
    }

    /**
     * A plain property: assigning a new list triggers no refresh on its own, so the caller must
     * notify the adapter or dispatch a DiffCallback result.
     */
    var items: List<HomeButtonItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemHomeNavButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            val item = items[position]
            nameView.text = item.name
            Glide.with(itemView)
                    .load(item.url)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(iconView)
            itemBinding.root.setOnClickListener {
                // Items with a null link ignore taps, and the position passed is read at tap time,
                // not at bind time.
                item.link?.let {
                    clickAction(item, bindingAdapterPosition)
                }
            }
        }
    }

    inner class ViewHolder(val itemBinding: ItemHomeNavButtonBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val nameView = itemBinding.tvName
        val iconView = itemBinding.ivIcon
    }
}
