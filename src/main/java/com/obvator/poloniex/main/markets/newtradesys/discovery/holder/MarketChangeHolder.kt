/*
 * Builds the row holder for a vertical list of market changes shown through MarketChangeAdapter.
 * create attaches MarketChangeClickListener to the header row with the value 0 and to the help
 * icon with the value 1. It attaches a MultiDispatcher with the value 26 to list items, and each
 * of these listeners receives the holder. Both callback fields start null for the caller to set.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.HolderMarketChangeBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import valteRel.MarketChangeClickListener
import markets.discovery.MarketDiscoverySelectionListener

class MarketChangeHolder(view: View) : RecyclerView.ViewHolder(view) {
    var adapter: MarketChangeAdapter? = null

    var onMarketClick: MarketDiscoverySelectionListener? = null
    var onHelpClick: MarketDiscoverySelectionListener? = null

    companion object {

        fun create(parent: ViewGroup): MarketChangeHolder {
            // attachToParent is false because the outer RecyclerView adds the item view itself.
            val binding = HolderMarketChangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = MarketChangeHolder(binding.root)
            // The inner list lays out no rows until it has a layout manager.
            binding.rvMarket.layoutManager = LinearLayoutManager(binding.root.context)
            holder.adapter = MarketChangeAdapter()
            binding.rvMarket.adapter = holder.adapter

            binding.llMarket.setOnClickListener(MarketChangeClickListener(holder, 0))

            binding.ivHelp.setOnClickListener(MarketChangeClickListener(holder, 1))

            holder.adapter?.setOnItemClickListener(MultiDispatcher(holder, 26))

            return holder
        }
    }
}
