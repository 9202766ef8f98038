/*
 * Hosts the fixed-height recent-trades list for a futures market. In onViewCreated it takes the
 * parent FuturesMarketDetailController's view model. initViews then observes that model's
 * recentTradesLiveData and this controller's own tradesLiveData, and either source replaces the
 * adapter's items outright. On view destruction it unsubscribes from the websocket repository when
 * symbol is non-empty.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.databinding.MarketTradesNtsControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel
import javax.inject.Inject

internal class FuturesMarketTradesController : BaseMvvmController<MarketTradesNtsControllerBinding, FuturesMarketTradesViewModel>() {
    companion object {}

    /**
     * Injected before first use, since the viewModels delegate reads this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Starts with no trades, so all 20 rows show placeholders until data arrives.
     */
    private val adapter = FuturesMarketTradesAdapter().apply {
        items = listOf()
        kuMexInfo = KuMexInfo()
    }
    private var symbol = ""
    private var detailViewModel: FuturesMarketDetailViewModel? = null

    override val viewModel by viewModels<FuturesMarketTradesViewModel> { viewModelFactory }

    override val title: String
        get() {
            return "Futures Market Trades Controller"
        }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MarketTradesNtsControllerBinding.inflate(inflater, container)

        return binding.root
    }

    override fun initObservers() {
        // The list has a fixed number of rows and must not scroll on its own
        val layoutManager = object : LinearLayoutManager(binding.root.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // This method attaches the layout manager and adapter to the list.
        binding.tradesList.layoutManager = layoutManager
        binding.tradesList.adapter = adapter
    }

    override fun initViews() {
        // Observes only if detailViewModel was already set in onViewCreated; otherwise the
        // parent's trades are not tracked.
        detailViewModel?.recentTradesLiveData?.observe(this) { trades ->
            adapter.items = trades
            // The whole list is replaced, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
        viewModel.tradesLiveData.observe(this) { trades ->
            adapter.items = trades
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        (parentController as? FuturesMarketDetailController)?.let {
            // Only a parent of type FuturesMarketDetailController provides the shared trade feed.
            detailViewModel = it.viewModel
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Skips the websocket call when symbol is empty.
        if (!TextUtils.isEmpty(symbol)) {
            viewModel.futureWebSocketRepository.unsubscribeOrderBook(symbol)
        }
    }
}
