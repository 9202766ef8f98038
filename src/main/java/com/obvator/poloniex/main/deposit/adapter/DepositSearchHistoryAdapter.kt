/*
 * Lists past deposit search terms as plain strings, one tappable text row each, and hands the
 * tapped term to clickAction. Callers set history and then notify the RecyclerView, and
 * DiffCallback compares two term lists for that purpose.
 */
package com.obvator.poloniex.main.deposit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.ItemDepositSearchHistoryBinding
import app.click.DepositCoinCallback

class DepositSearchHistoryAdapter constructor(internal val clickAction: DepositCoinCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var history: List<String> = emptyList()

    inner class ViewHolder constructor(itemBinding: ItemDepositSearchHistoryBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        // The root view itself is the text row, and it receives both the term and the click
        // listener.
        val binding = itemBinding
    }

    override fun getItemCount() = history.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).onBindViewHolder(history[position])
    }

    private fun ViewHolder.onBindViewHolder(bean: String) {
        binding.root.apply {
            text = bean
            // The listener captures this bind's term, so a recycled row reports the term it
            // currently shows.
            setOnClickListener { clickAction(bean) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemDepositSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    class DiffCallback(private val oldList: List<String>, private val newList: ArrayList<String>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Both checks compare the whole string, so an edited term appears as a removal plus an
         * insertion, never as an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
