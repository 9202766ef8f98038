/*
 * Hosts the market trades list inside a market detail screen. onViewCreated takes the parent's
 * SpotMarketDetailViewModel when the parent is an NTSMarketDetailController. initViews then
 * observes that model's symbol info and order submissions, plus this controller's trades LiveData,
 * through MarketTradesUpdateHandler with codes 0, 1 and 2. If marketDetailViewModel is still null
 * when initViews runs, only the trades observer is registered. initObservers wires the shared
 * adapter into a list that cannot scroll, and setCurrencyLabels rewrites the column headers from a
 * SymbolInfo.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketTradesNtsControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.SpotMarketDetailViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject

class NTSMarketTradesController : BaseMvvmController<MarketTradesNtsControllerBinding, NTSMarketTradesViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var initialized = false
    var marketDetailViewModel : SpotMarketDetailViewModel? = null

    override val viewModel: NTSMarketTradesViewModel by viewModels {
        viewModelFactory
    }

    val adapter = NTSMarketTradesAdapter()

    override val title: String
        get() = "Market Trades Controller"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MarketTradesNtsControllerBinding.inflate(inflater, container)
        return binding.root
    }
    override fun initObservers() {
        binding.tradesList.apply {
            // Returning false from canScrollVertically stops the list from scrolling, so it only
            // ever shows the adapter's fixed rows in place.
            val layoutManager = object : LinearLayoutManager(binding.root.context) {
                override fun canScrollVertically() = false
            }
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            this.adapter = this@NTSMarketTradesController.adapter
        }
    }

    override fun initViews() {
        // The safe calls skip these two observers entirely when no market detail view model was
        // taken from the parent.
        marketDetailViewModel?.symbolInfoLiveData?.observe(this, MarketTradesUpdateHandler(this,0))
        marketDetailViewModel?.orderSubmitLiveData?.observe(this, MarketTradesUpdateHandler(this,1))
        viewModel.tradesLiveData.observe(this, MarketTradesUpdateHandler(this,2))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        parentController.let {parent->
            if (parent is NTSMarketDetailController){
                marketDetailViewModel = parent.viewModel
            }
        }
    }
    /**
     * The price header uses the quote currency name and the amount header uses the base currency
     * name, each through its own format string resource.
     */
    fun setCurrencyLabels(info: SymbolInfo) {
        binding.labelPrice.text = binding.root.context.getString(R.string.price_currency_label, info.quoteCurrencyName)
        binding.labelAmount.text = binding.root.context.getString(R.string.amount_currency_label, info.baseCurrencyName)
    }
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
    }

    companion object
}
