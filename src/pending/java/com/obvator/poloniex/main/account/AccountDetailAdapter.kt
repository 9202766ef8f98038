/*
 * Supplies a RecyclerView adapter whose rows are either one header kind or plain item rows.
 * onCreateViewHolder picks the layout from the view type, and onBindViewHolder branches on the
 * holder class it got back. DetailHeader and DetailItem are the row models, joined by the Item
 * interface.
 */
package com.obvator.poloniex.main.account

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AccountDetailHeaderBinding
import com.obvator.poloniex.databinding.AccountListItemBinding

class AccountDetailAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = 0

    // Zero never equals DETAIL_HEADER (2), so with this value every row created would take the
    // item branch.
    override fun getItemViewType(position: Int) = 0

    // View type DETAIL_HEADER inflates the header layout; any other value, such as 0, inflates the
    // item layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        DETAIL_HEADER -> {
            var binding = AccountDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AccountHeaderViewHolder(binding.root)
        }
        else -> {
            var binding = AccountListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AccountItemViewHolder(binding.root).apply {
                // The typeface is set once at creation, so a recycled holder keeps it without
                // being set again on bind.
                binding.value.typeface = Typeface.DEFAULT
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountHeaderViewHolder -> {

            }
            else -> {
                // This cast throws ClassCastException for any holder that is not an
                // AccountItemViewHolder; onCreateViewHolder creates only the two holder kinds.
                holder as AccountItemViewHolder
            }
        }
    }

    data class DetailHeader(
        val value: SpannableStringBuilder?,
        val fiatValue: String?,
        val isHideValue: Boolean,
        val hint: String?
    ) : Item

    data class DetailItem(
        val title: String?,
        val value: String?,
        val fiatValue: String?,
        val isHideValue: Boolean,
        val textColor: Int,
        val showAmountPosNegColor: Boolean
    ) : Item

    companion object {

        /**
         * The only view type that selects the header layout in onCreateViewHolder.
         */
        private const val DETAIL_HEADER = 2

    }

    // Marker type that lets DetailHeader and DetailItem share one list.
    interface Item

    // Both list sizes are zero, so a diff computed with this callback reports no changes.
    class DiffCallback : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

        override fun getOldListSize() = 0

        override fun getNewListSize() = 0

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

    }

}
