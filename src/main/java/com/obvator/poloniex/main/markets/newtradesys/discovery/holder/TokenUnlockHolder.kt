/*
 * Builds the view holder for the token unlock section: it inflates its layout, sets a combined
 * header text, and hosts a vertical list driven by its own TokenUnlockAdapter. Two views share
 * TokenUnlockClickListener with indexes 0 and 1. Taps on list items go to a MultiDispatcher that
 * is given this holder. Two selection listener fields are left for outside code to assign.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HolderTokenUnlockBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.TokenUnlockAdapter
import markets.discovery.MarketDiscoverySelectionListener
import valteRel.TokenUnlockClickListener

class TokenUnlockHolder(val binding: HolderTokenUnlockBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): TokenUnlockHolder {
            return TokenUnlockHolder(
                HolderTokenUnlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    var listener: MarketDiscoverySelectionListener? = null

    var secondListener: MarketDiscoverySelectionListener? = null

    /**
     * This is assigned once in init before it is attached to the list, so it is set from
     * construction onward.
     */
    val adapter: TokenUnlockAdapter

    init {
        binding.ivTip.setOnClickListener(TokenUnlockClickListener(this, 0))
        binding.llTokenUnlock.setOnClickListener(
            TokenUnlockClickListener(this, 1)
        )
        "${binding.root.context.getString(R.string.discovery_token)}/${binding.root.context.getString(R.string.discovery_token_unlock_date)}".apply {
            binding.tokenDate.text = this
        }
        adapter = TokenUnlockAdapter()
        binding.rv.run {
            layoutManager = LinearLayoutManager(binding.root.context)
            // Fixed size tells the RecyclerView that changes to the adapter's content do not
            // change the list's own size, so it can skip measuring itself again.
            setHasFixedSize(true)
            // the RecyclerView's own adapter, set to the holder's adapter
            adapter = this@TokenUnlockHolder.adapter
        }
        // This is registered only after the adapter exists. Item clicks are routed to a
        // MultiDispatcher built with this holder and the code 27.
        adapter.setOnItemClickListener(MultiDispatcher(this, 27))
    }
}
