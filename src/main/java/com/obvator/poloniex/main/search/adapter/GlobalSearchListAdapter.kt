/*
 * Creates the view holders for the global search list, which mixes section titles, a nested
 * history grid, symbol lists, dividers and a no-data row. The view type integers used in
 * onCreateViewHolder match the companion constants. The history row hosts its own
 * GlobalSearchHistoryAdapter, whose chip clicks are forwarded through a CallbackDispatcher bound
 * to this adapter.
 */
package com.obvator.poloniex.main.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.ItemGlobalSearchDividerBinding
import com.obvator.poloniex.databinding.ItemGlobalSearchListBinding
import com.obvator.poloniex.databinding.ItemGlobalSearchTitleBinding
import com.obvator.poloniex.databinding.ItemLocalSearchHistoryBinding
import com.obvator.poloniex.databinding.ItemOtcSearchNoDataBinding
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.utils.GridSpaceItemDecoration

class GlobalSearchListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = throw NullPointerException()

    override fun getItemViewType(position: Int): Int = throw NullPointerException()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 and any value without a branch, such as 4, fall through to the no-data holder.
        return when (viewType) {
            1 -> TitleHolder(ItemGlobalSearchTitleBinding.inflate(inflater, parent, false).root)
            // The history layout's root is itself a RecyclerView, so the adapter, layout manager
            // and spacing are set on it once per created holder, not on every bind.
            2 -> HistoryViewHolder(ItemLocalSearchHistoryBinding.inflate(inflater, parent, false).root.apply {
                // Clicks from the nested chips go to CallbackDispatcher with this outer adapter
                // and the code 19, so the outer adapter is the receiver of history selections.
                adapter = GlobalSearchHistoryAdapter(CallbackDispatcher(this@GlobalSearchListAdapter, 19)::invoke)
                // The span count of 4 is also passed as the first argument of
                // GridSpaceItemDecoration, so both use the same column count; change them
                // together.
                layoutManager = GridLayoutManager(context, 4)
                // The 8dp values are converted to pixels through ViewUtils before they reach the
                // decoration.
                addItemDecoration(GridSpaceItemDecoration(4, ViewUtils.dpToPixels(8f), ViewUtils.dpToPixels(8f)))
            })

            3 -> SymbolListHolder(ItemGlobalSearchListBinding.inflate(inflater, parent, false).root)
            5 -> DividerViewHolder(ItemGlobalSearchDividerBinding.inflate(inflater, parent, false).root)
            else -> NoDataViewHolder(ItemOtcSearchNoDataBinding.inflate(inflater, parent).root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is a when statement, not an expression, so a DividerViewHolder matches no branch
        // and binding it does nothing.
        when (holder) {
            is TitleHolder -> throw NullPointerException()
            is SymbolListHolder -> throw NullPointerException()
            is HistoryViewHolder -> throw NullPointerException()
            is NoDataViewHolder -> throw NullPointerException()
        }
    }

    inner class TitleHolder(
        val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {
    }

    inner class HistoryViewHolder(
        val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {
    }

    inner class SymbolListHolder(
        val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {
    }

    inner class DividerViewHolder(
        val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {
    }

    inner class NoDataViewHolder(
        val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {
    }

    /**
     * These values must stay in step with the literals in onCreateViewHolder; no constant is
     * defined for 4, and the view type 0 constant creates the no-data row.
     */
    companion object {

        const val viewType: Int = 0

        const val viewTypeTitle: Int = 1

        const val viewTypeHistory: Int = 2

        const val viewTypeSymbol: Int = 3

        const val viewTypeDivider: Int = 5
    }

    class DiffCallback() : DiffUtil.Callback() {
        override fun getOldListSize(): Int = throw NullPointerException()

        override fun getNewListSize(): Int = throw NullPointerException()

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }
    }
}
