/*
 * Shows the user's spot assets as a list, or swaps it for an empty-state panel when the list is
 * empty. The view model's assetsLiveData drives handleAssets: a non-empty list replaces the
 * adapter's items and shows the list, while an empty list shows either the add-funds prompt or,
 * when hasLiquidation is set, the liquidating notice. Tapping an asset or calling setSymbol
 * forwards a coin to the view model. That happens only after onContextAvailable has set attached,
 * which also fires onAttachCallback.
 */
package com.obvator.poloniex.main.nts.trade.assets

import android.content.Context
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeAssetsListControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback2
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject

class TradeAssetsController : BaseMvvmController<TradeAssetsListControllerBinding, TradeAssetsViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    lateinit var adapter: TradeAssetsAdapter
    var onAttachCallback: TradeNtsCallback2? = null
    /**
     * Set true in onContextAvailable; symbol updates and the view model clear in onDestroyView are
     * skipped while it is false.
     */
    var attached = false

    /** Whether the margin account is being liquidated; the empty list then says so. */
    var hasLiquidation = false

    override val title: String get() = "Trade Assets Controller"

    override val viewModel: TradeAssetsViewModel by viewModels<TradeAssetsViewModel> { viewModelFactory }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = TradeAssetsListControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initObservers() {
        viewModel.observeSession()
    }

    override fun initViews() {
        viewModel.assetsLiveData.observe(this, this::handleAssets)
        viewModel.isLoading.observe(this, this::handleLoading)
    }

    override fun onViewCreated(view: View) {
        adapter = TradeAssetsAdapter().apply {
            items = emptyList()
        }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
        // Taps pass the row's coin, a single currency such as BTC rather than a pair, to the view
        // model.
        adapter.onAssetClick = { onBuySpot(it.coin) }
        // The add-funds panel stays visible until the first non-empty asset list arrives.
        showEmptyState()
    }

    fun showEmptyState() {
        binding.list.isVisible = false
        binding.scrollView.isVisible = true
        // Prefers the theme's ic_empty_assets drawable; if the theme does not resolve it, falls
        // back to the fixed ic_empty_order image.
        binding.root.context.getThemeDrawable(R.attr.ic_empty_assets)?.let {
            binding.layoutEmpty.ivHint.setImageDrawable(it)
        } ?: let {
            binding.layoutEmpty.ivHint.setImageResource(R.drawable.ic_empty_order)
        }
        // Logged every time this prompt appears, both on view creation and on each empty asset
        // list without liquidation.
        DataAnalysis.trackEvent(
            "app_TradingPage_addfunds_show",
            mapOf(
                "production" to "spot",
                "tabType" to "Asset"
            )
        )
        binding.layoutEmpty.tvHint.text = context.getString(R.string.add_funds_to_spot_account)
        binding.layoutEmpty.btnAdd.isVisible = true
        ViewUtils.onClick(binding.layoutEmpty.btnAdd) {
            // Funds are added from the spot tab of the wallet.
            navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
            navigationManager.emitWalletTabScreen(WalletTabScreen.Spot)
        }
    }

    fun showLiquidatingState() {
        binding.list.isVisible = false
        binding.scrollView.isVisible = true
        binding.layoutEmpty.ivHint.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wallet_liquidating))
        binding.layoutEmpty.tvHint.text = context.getString(R.string.liquidating)
        // Both states share layoutEmpty, so the button that showEmptyState may have made visible
        // must be hidden here.
        binding.layoutEmpty.btnAdd.isVisible = false
    }

    private fun handleLoading(loading: Boolean) {}

    private fun handleAssets(assets: List<Any>) {
        when {
            assets.isEmpty() -> {
                // hasLiquidation is read only when an empty list arrives, so it must be set before
                // that emission to take effect.
                if (hasLiquidation) {
                    showLiquidatingState()
                } else {
                    showEmptyState()
                }
            }

            else -> {
                // The whole list is replaced, so every row is redrawn rather than only the changed
                // ones.
                adapter.items = assets
                adapter.notifyDataSetChanged()
                binding.list.isVisible = true
                // scrollView holds the empty panel, so the list and the panel are never shown
                // together.
                binding.scrollView.isVisible = false
            }
        }
    }

    private fun onBuySpot(symbol: String) {
        if (attached) {
            viewModel.updateSymbol(symbol)
        }
    }

    private fun onSellSpot(symbol: String) {
        if (attached) {
            viewModel.updateSymbol(symbol)
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        attached = true
        onAttachCallback?.invoke()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the view model only if the controller was attached to a context.
        if (attached) {
            viewModel.clear()
        }
    }

    fun setSymbol(symbol: String) {
        if (attached) {
            val model = viewModel
            // Symbols have the form BASE_QUOTE
            if (symbol.contains("_")) {
                // For BTC_USDT this passes BTC. With more underscores only the first part is used,
                // and a symbol without an underscore is ignored.
                val parts = symbol.split("_")
                model.updateSymbol(parts[0])
            }
        }
    }
}
