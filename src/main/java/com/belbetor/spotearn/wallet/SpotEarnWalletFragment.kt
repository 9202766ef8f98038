/*
 * Shows the earn wallet screen by turning each view-model UI state into a flat row list (one title
 * row with totals, one banner, then one row per earn asset) and pushing it into a RecyclerView
 * adapter through DiffUtil. The adapter field is shared: setUpViews attaches it to the list, and
 * observeData replaces its items. Banner and asset clicks are routed by NavigationManager through
 * internal URIs. Asset clicks also send analytics events. Error codes and messages from the view
 * model are shown as toasts.
 */
package com.belbetor.spotearn.wallet

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.utils.SpaceItemDecoration
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.spotearn.R
import com.belbetor.spotearn.databinding.FragmentSpotEarnWalletBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

class SpotEarnWalletFragment :
    BaseFragment<FragmentSpotEarnWalletBinding, SpotEarnWalletViewModel>(FragmentSpotEarnWalletBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Built at construction, so the click lambdas reach this fragment's handlers; its items list
     * is the old side of every diff.
     */
    val adapter: SpotEarnWalletAdapter =
        SpotEarnWalletAdapter({ onBannerClicked() }, { onAssetItemClicked(it) })

    override fun observeData() {
        lifecycleScope.launch {
            // Equal consecutive row lists are dropped by distinctUntilChanged, so no diff or
            // tracking runs for them.
            viewModel.state.map {
                it.toItems()
            }.distinctUntilChanged().collectLatest {
                // The diff must be computed before items is reassigned; otherwise the new list
                // would be compared against itself and no updates would be dispatched.
                val diffCallback =
                    SpotEarnWalletAdapter.DiffCallback(adapter.items, it)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                adapter.items = it
                diffResult.dispatchUpdatesTo(adapter)
                // The new-user show event fires for every such asset on each distinct emission, so
                // one asset can be tracked more than once.
                it.forEach { data ->
                    if (data is SpotEarnWalletAdapter.Item) {
                        data.spotEarnAssetItem.apply {
                            if (this.isNewUserProduct()) {
                                com.jallelor.sdk.SdkHelpers
                                    .trackEvent("Token", this.subscribeCurrencyName, "app_wallet_earn_newUserAsset_show")
                            }
                        }
                    }
                }

            }
        }

        lifecycleScope.launch {
            // When the view model sends no message, the string resource is formatted with the code
            // instead.
            viewModel.toastFlow.collectLatest { (code, errorMessage) ->
                val message = errorMessage
                    ?: getString(R.string.something_went_wrong_try_again, code)
                PoloToast.show(requireContext(), message)
            }
        }
    }

    override fun setUpViews() {
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.design_two_grid_units)
            )
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * Row order is fixed: title, banner, then assets in list order. For example, totalBtcValue 0.5
     * with rate 60000 and fiat "USD" gives Money(30000, "USD"); a null rate or fiat "BTC" leaves
     * the fiat total null.
     */
    private fun SpotEarnWalletViewModel.UiState.toItems(): List<Any> {
        val btcToFiatRate = this.btcToFiatRate
        val fiatCurrency = this.fiatCurrency
        // The fiat value is only derived when a rate is known and the fiat currency isn't BTC
        val totalFiatValue = if (btcToFiatRate != null && fiatCurrency != "BTC") {
            this.totalBtcValue?.amount?.multiply(btcToFiatRate)?.let { Money(it, fiatCurrency) }
        } else {
            null
        }
        return mutableListOf<Any>().apply {
            add(
                SpotEarnWalletAdapter.Title(
                    this@toItems.totalBtcValue,
                    totalFiatValue,
                    this@toItems.lastDayProfitUSDT,
                    this@toItems.totalProfitUSDT,
                    this@toItems.showAmount
                )
            )
            add(SpotEarnWalletAdapter.Banner)
            this@toItems.assetList?.forEach {
                // The icon is null when no ticker icons are loaded; a null currency name is passed
                // as an empty string.
                val icon = if (this@toItems.tickerIcons != null) this@toItems.tickerIcons?.getIcon(
                    it.subscribeCurrencyName ?: "",
                    this@toItems.isDark
                ) else null
                // redeemTime is read as epoch milliseconds and formatted as a date in the default
                // locale and time zone; a null redeemTime gives a null date.
                val nextPayTime = it.redeemTime?.let {
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                        Date(it.toLong())
                    )
                }
                add(
                    SpotEarnWalletAdapter.Item(it, icon, nextPayTime)
                )
            }
        }
    }

    fun onBannerClicked() {
        lifecycleScope.launch {
            // Converting the navigation result with asFlow and collecting it is what subscribes to
            // it, on the main thread.
            withContext(Dispatchers.Main) {
                val uri = Uri.parse("spotearn")
                navigationManager.handleInternalUri(uri).asFlow().collect()
            }
        }
    }

    internal fun onAssetItemClicked(item: SpotEarnAssetItem) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (item.isNewUserProduct()) {
                    com.jallelor.sdk.SdkHelpers.trackEvent("Token", item.subscribeCurrencyName, "app_wallet_earn_newUserAsset_click")
                }
                DataAnalysis.trackEvent(
                    "Earn_Wallet_EarnTab_OrderList_View", mapOf(
                        "token" to item.subscribeCurrencyName,
                        "productType" to item.productTag,
                        "term" to item.period.toString(),
                    )
                )
                // A null productId is passed as an empty string when building the asset details
                // URI.
                navigationManager.handleInternalUri(
                    NavigationManager.getEarnAssetDetailsUri(
                        item.productId ?: "",
                        item.id
                    )
                ).asFlow().collect()
            }
        }
    }

}
