/*
 * Shows earn products as rows of a RecyclerView in global search results, binding each
 * SpotEarnProductItem from items into an inflated row and reporting taps through onItemClicked.
 * DiffCallback matches products by productId and compares only name, rate text and tag as content.
 * Because items is a plain var, a caller that replaces it must notify the adapter before the rows
 * refresh.
 */
package com.obvator.poloniex.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemGlobalSearchEarnBinding
import com.obvator.poloniex.main.earn.productTagLabel

class SearchEarnAdapter(val onItemClicked: (item: SpotEarnProductItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this alone redraws nothing; getItemCount and onBindViewHolder read it only when
     * RecyclerView asks.
     */
    var items: List<SpotEarnProductItem> = listOf()

    inner class Holder(val binding: ItemGlobalSearchEarnBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DiffCallback(
        private val oldList: List<SpotEarnProductItem>,
        private val newList: List<SpotEarnProductItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        // A product is identified by productId, so a product whose rate changes is updated in
        // place rather than removed and inserted.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].productId == newList[newItemPosition].productId
        }

        // Period and flexibility are not compared, so a change to those alone leaves the row
        // unmarked even though tvDays shows them.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.subscribeCurrencyName == new.subscribeCurrencyName &&
                    old.rateShow == new.rateShow &&
                    old.productTag == new.productTag
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(ItemGlobalSearchEarnBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only Holder, so this check just narrows the type for binding
        // access.
        if (holder !is SearchEarnAdapter.Holder) return

        val item = items[position]
        holder.binding.run {
            val context = root.context
            tvName.text = item.subscribeCurrencyName
            tvType.text = productTagLabel(context, item.productTag)
            // Flexible products show a fixed tip, and other products format period into the days
            // string, so period 30 fills the placeholder with 30.
            tvDays.text = if (item.isFlexible())
                context.getString(R.string.earn_flexible_tip)
            else
                context.getString(R.string.days, item.period)
            tvRate.text = item.rateShow
            // The handler is set again on each bind, so a recycled row reports the item it now
            // shows.
            ViewUtils.onClick(root) {
                onItemClicked(item)
            }
        }
    }

}
