/*
 * Shows coin name strings in a RecyclerView, one row per entry in the public items list, inflating
 * the same row layout for every position. Each bind writes the name into the row and attaches an
 * AdapterItemClickListener built from the adapter and that coin name. Callers fill items directly,
 * and nothing here notifies the RecyclerView, so the caller must notify it after a change.
 */
package com.obvator.poloniex.main.withdrawal.list3.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.click.AdapterItemClickListener
import com.obvator.poloniex.R

class WithdrawalHistoryAdapter(
    val clickListener: (Any?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entry order is row order, and duplicates show as separate rows.
     */
    val items = ArrayList<String>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_withdraw_history_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * The cast cannot fail, because onCreateViewHolder only ever creates this ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WithdrawalHistoryAdapter.ViewHolder).bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.name)

        /**
         * The click listener is replaced on every bind, so a recycled row reports its current coin
         * and not the one it showed before.
         */
        fun bind(coinName: String) {
            nameView.text = coinName
            // The click handler reads the adapter's listener and reports the selected coin
            itemView.setOnClickListener(
                AdapterItemClickListener(
                    5,
                    this@WithdrawalHistoryAdapter,
                    coinName
                )
            )
        }

    }

    companion object {
        const val VIEW_TYPE = 0
    }

}
