/*
 * Shows coin names as text rows, one per entry in the mutable coinNames list, which its owner
 * clears, refills and then notifies. Each bound row gets a click listener built from code 7, this
 * adapter and that row's name, so a click carries the tapped coin name.
 */
package com.obvator.poloniex.main.deposit.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.AdapterItemClickListener
import com.obvator.poloniex.R
import app.lambdas.ActionDispatcher

class DepositHistoryListAdapter(
    val clickListener: ActionDispatcher
) : RecyclerView.Adapter<DepositHistoryListAdapter.ViewHolder>() {
    val coinNames = ArrayList<String>()
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val coinNameView = itemView.findViewById<TextView>(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.deposit_history_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // run makes the name the receiver, so inside the block this is the String, and the adapter
        // has to be named with this@DepositHistoryListAdapter.
        coinNames[position].run {
            holder.coinNameView.text = this
            holder.itemView.setOnClickListener(AdapterItemClickListener(7, this@DepositHistoryListAdapter, this))
        }
    }

    override fun getItemCount(): Int {
        return coinNames.size
    }
}
