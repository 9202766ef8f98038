/*
 * Builds the row holder for a three-column grid of items inside an outer list. create inflates the
 * layout and sets up the inner grid with 8dp gaps and its own HotPlateAdapter. It then hands grid
 * item clicks and header row clicks to dispatcher objects that are given the holder itself.
 * onDetailClick is left null here for the caller to assign.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.HolderHotPlateBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.HotPlateAdapter
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import app.ui.listeners.WidgetClickDispatcher
import markets.discovery.MarketDiscoverySelectionListener

class HotPlateHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned in create before any listener is attached. It stays null only for holders built
     * through the constructor directly.
     */
    var adapter: HotPlateAdapter? = null
    var onDetailClick: MarketDiscoverySelectionListener? = null

    companion object {
        fun create(parent: ViewGroup): HotPlateHolder {
            val binding = HolderHotPlateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = HotPlateHolder(binding.root)

            // The span count 3 must match the column count given to GridSpaceItemDecoration.
            // Otherwise the spacing is computed for a different number of columns.
            binding.rvHot.layoutManager = GridLayoutManager(binding.root.context, 3)
            binding.rvHot.addItemDecoration(
                GridSpaceItemDecoration(
                    3, ViewUtils.dpToPixels(8f), ViewUtils.dpToPixels(
                        8f
                    )
                )
            )

            holder.adapter = HotPlateAdapter()
            binding.rvHot.adapter = holder.adapter

            // Item clicks go to a MultiDispatcher built from this holder and the value 25. The
            // safe call cannot skip here, because adapter was set two lines above.
            holder.adapter?.setOnItemClickListener(MultiDispatcher(holder, 25))

            // The header row gets a WidgetClickDispatcher with the same holder and the value 2.
            binding.llHot.setOnClickListener(WidgetClickDispatcher(holder, 2))

            return holder
        }
    }
}
