/*
 * Lists contract symbols as clickable labels for the futures calculator, one per KuMexInfo in
 * items. Each label reads base currency then quote currency, with XBT shown as BTC, followed by
 * the perpetual suffix. A tap sends tag 3 and the item through an ItemClickDispatcher built on
 * this adapter. DiffCallback matches items by symbol and compares contents by toString.
 */
package com.obvator.poloniex.main.futures.trade.calculator.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFutureCalculatorSlideBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import app.ui.common.ItemClickDispatcher
import app.consumers.MultiActionFunction

class FutureCalculatorSlideAdapter constructor(
    val selectAction: MultiActionFunction

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this only replaces the list; the RecyclerView is not notified by the assignment.
     */
    var items: List<KuMexInfo> = emptyList()

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            with(items[position]) {

                // Both currency codes go through xbtToBtc before being joined.
                label.text = "${bCcy.xbtToBtc()}${qCcy.xbtToBtc()} ${label.context.getString(R.string.perp)}"
                // The dispatcher is rebuilt on each bind so that the click carries the item now at
                // this position, tagged 3.
                label.setOnClickListener(
                    ItemClickDispatcher(
                        3,
                        this@FutureCalculatorSlideAdapter,
                        this
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            ItemFutureCalculatorSlideBinding.bind(
                parent.inflateLayout(
                    R.layout.item_future_calculator_slide,
                    parent,
                    false
                )
            )
        )

    inner class ViewHolder constructor(itemBinding: ItemFutureCalculatorSlideBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        // The item layout's root view is itself the TextView, so no child lookup is needed.
        val label: TextView = itemBinding.root
    }

    class DiffCallback(
        private val oldList: List<KuMexInfo>,
        private val newList: List<KuMexInfo>

    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // The symbol identifies the same contract across lists, even when its other fields
            // change.
            return oldItem.symbol == newItem.symbol
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Contents count as equal only when the toString output of both items matches.
            return oldItem.toString() == newItem.toString()
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }
    }
}
