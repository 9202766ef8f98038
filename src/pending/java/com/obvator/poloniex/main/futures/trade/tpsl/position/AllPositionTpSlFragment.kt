package com.obvator.poloniex.main.futures.trade.tpsl.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentAllPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AllPositionTpSlFragment : BaseFragment<FragmentAllPositionTpSlBinding>() {


    private fun initObserver(
        priceFlow: Flow<FutureSymbolPrice>,
        symbolPriceFlow: Flow<FutureSymbolPrice>
    ) {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start,
            // so binding is only used while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                priceFlow.collect {
                    binding.g.setSymbolPriceInfo(it)
                    binding.f.setSymbolPriceInfo(it)
                }
            }

        }

        // Both flows update the same two views, so the latest emission from either one is what is
        // shown.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbolPriceFlow.collect {
                    binding.g.setSymbolPriceInfo(it)
                    binding.f.setSymbolPriceInfo(it)
                }
            }

        }

    }
}
