/*
 * RecyclerView adapter whose holders wrap the root view of an inflated order-list item row. The
 * holder keeps only that root view, not the binding object.
 */
package com.obvator.poloniex.main.nts.trade.orderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.NtsOrderListItemBinding

class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * order defaults to null and progress to 0.
     */
    data class OrderListItem(
        val order: Int? = null,
        val progress: Int = 0,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Passes parent so the row's layout params are resolved, and false because RecyclerView
         * attaches the row itself.
         */
        val binding = NtsOrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }
}
