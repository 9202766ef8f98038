/*
 * Shows more-features entries in a RecyclerView, each row inflated from item_features_more with an
 * icon and a name. The caller assigns items, and each bound row passes its item's type to the
 * shared click dispatcher when tapped. DiffCallback compares an old and a new item list: entries
 * with the same type count as the same entry, and their full field values decide whether the
 * content changed.
 */
package com.belbetor.commonui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.ActionDispatcher
import com.belbetor.commonui.R
import com.belbetor.commonui.bean.MoreFeaturesItem
import com.belbetor.commonui.databinding.ItemFeaturesMoreBinding

/**
 * clickAction receives only the tapped item's type, not the item or its position.
 */
class MoreFeaturesAdapter constructor(val clickAction: ActionDispatcher) :
    RecyclerView.Adapter<MoreFeaturesAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself, so the caller must trigger a
     * refresh after changing it.
     */
    var items: List<MoreFeaturesItem> = emptyList()

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.items[holder.layoutPosition]
        with(holder.binding) {
            ivIcon.setImageResource(item.iconId)
            tvName.text = item.name
            root.setOnClickListener { clickAction(item.type) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFeaturesMoreBinding.bind(LayoutInflater.from(parent.context).inflate(
            R.layout.item_features_more, parent, false)))
    }

    class ViewHolder(val binding: ItemFeaturesMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    class DiffCallback(
        private val oldList: List<MoreFeaturesItem>,
        private val newList: ArrayList<MoreFeaturesItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldList = oldList[oldItemPosition]
            val newList = newList[newItemPosition]
            return oldList.type == newList.type
        }

        /**
         * Returns true if both items have the same content.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldList = oldList[oldItemPosition]
            val newList = newList[newItemPosition]
            // A data class toString lists type, name and iconId, so equal strings mean all three
            // fields match.
            return oldList.toString() == newList.toString()
        }
    }
}
