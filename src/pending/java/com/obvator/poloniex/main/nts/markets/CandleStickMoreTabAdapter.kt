/*
 * Adapter whose rows each inflate CandleSticksIntervalTypeListItemBinding and wrap its root view
 * in a plain ViewHolder.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.CandleSticksIntervalTypeListItemBinding

class CandleStickMoreTabAdapter :
    RecyclerView.Adapter<CandleStickMoreTabAdapter.ViewHolder>() {

    /**
     * Declares no members.
     */
    interface ItemClickListener

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = CandleSticksIntervalTypeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter that made it. It holds only
     * the root view, not the binding.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
