/*
 * Shows a wallet screen for grid and follow bots: assets and profit totals, a tab layout bound to
 * a ViewPager, and a currency picker sheet. setUpViews wires the views and listeners, and
 * loadLazily then subscribes to slices of the view model's state. Each slice is mapped and
 * de-duplicated, so a collector runs only when its own slice changes. Results for system time,
 * cancel, sell-all, bot creation and grid assets each call requestBalance, and the balance result
 * then refills items and the asset text. Tab selection asks for an order check, and a successful
 * check sends the pager back to page 0.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.belbetor.common.utils.launchAndCollectIn
import android.content.SharedPreferences
import android.os.Build
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletGridFollowBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class WalletGridFollowFragment : BaseLazyLoadFragment<FragmentWalletGridFollowBinding, WalletGridFollowViewModel>(FragmentWalletGridFollowBinding::inflate) {
    @Inject
    lateinit var navigationManager: NavigationManager

    var currencyPopWindow: CurrencyPopWindow? = null

    /**
     * Holds the latest balances; it is cleared and refilled on each successful balances emission,
     * and its size is read when the bottom screen changes.
     */
    val items = arrayListOf<Any>()
    /**
     * Empty until the user picks an entry in the currency sheet.
     */
    var selectedCurrency: String = ""
    var filterValue: String = ""
    /**
     * Starts true and is then overwritten on every distinct bottom-screen emission; for example,
     * two balances loaded makes it true.
     */
    var shouldReload = true
    /**
     * Cached from the last successful profit result, together with historyProfitValue.
     */
    var totalProfitValue: String = ""
    var historyProfitValue: String = ""
    private var currencySheet: ListViewBottomSheet? = null
    /**
     * Kept so the current mediator can be detached before a new one is attached to the same tab
     * layout and pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun loadLazily() {
        // On each new bottom screen, shouldReload records whether more than one balance is shown;
        // distinctUntilChanged skips repeats of the same screen.
        (com.jallelor.sdk.SdkHelpers.toMainThreadFlow(navigationManager.bottomScreens.onBackpressureLatest().distinctUntilChanged(), "observeOn(...)")).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { shouldReload = items.size > 1 }
        (viewModel.state.map {
            it.balances
        }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // A failed result is dropped here, so the previous list and total stay on screen.
            it.getOrNull()?.let {
                items.clear()
                items.addAll(it.balances)
                // toPlainString prints a decimal without an exponent, so 1.5E+3 shows as "≈1500
                // USDT".
                binding.tvAssets.text = String.format("≈%s USDT", it.totalAmount.toPlainString())
            }
        }
        (viewModel.state.map {
                it.loading
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // Collected only while RESUMED; a loading state shows the overlay and clears the tabs
            // before followTabs rebuilds them.
            binding.flLoadContainer.isVisible = it
            if (it) {
                binding.tabLayout.removeAllTabs()
            }
        }
        (viewModel.state.map {
                it.followTabs
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { response ->
            binding.tabLayout.isVisible = response.tabs.isNotEmpty()
            binding.viewPager.adapter = WalletGridFollowPagerAdapter(childFragmentManager, lifecycle).apply {
                tabKeys = response.tabs.map {
                    it.tabKey
                }
            }
            // Detaching the old mediator first stops two mediators from driving the same tab
            // layout.
            tabLayoutMediator?.detach()
            // The configuration lambda is empty, so this mediator gives the tabs no text or icon.
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }
        }
        (viewModel.state.map {
                it.profit
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.getOrNull()?.let {
                totalProfitValue = it.totalProfitValue
                historyProfitValue = it.historyProfitValue
                binding.totalProfit.text = "≈${it.totalProfitValue} USDT"
                binding.historyProfit.text = "≈${it.historyProfitValue} USDT"
            }
        }
        (viewModel.state.map {
                it.tradingRobotBotOrderCheck
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            it.getOrNull()?.let {
                // Returns the pager to the first page once a tab's order check succeeds.
                binding.viewPager.currentItem = defaultPosition
            }
        }
        (viewModel.state.map {
                it.gridBotSetTabTypeRequest
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            it.getOrNull()?.let {
                // A successful tab-type request also resets the pager to the first page.
                binding.viewPager.currentItem = defaultPosition
            }
        }
        (viewModel.state.map {
                it.systemTime
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.getOrNull()?.let {
                // Each of these successful results, including this one, only triggers a new
                // balance request.
                viewModel.requestBalance()
            }
        }
        (viewModel.state.map {
                it.cancelOrder
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.getOrNull()?.let {
                viewModel.requestBalance()
            }
        }
        (viewModel.state.map {
                it.sellAllOrder
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.getOrNull()?.let {
                viewModel.requestBalance()
            }
        }
        (viewModel.state.map {
                it.createTradeBot
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.getOrNull()?.let {
                viewModel.requestBalance()
            }
        }
        (viewModel.state.map {
                it.gridAssets
            }.distinctUntilChanged()).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.getOrNull()?.let {
                viewModel.requestBalance()
            }
        }
    }

    override fun onResume() {
        // Refreshes on every resume, but only once loaded is true, so the first balance request is
        // left to the lazy setup.
        if (loaded) {
            viewModel.requestBalance()
        }
        super.onResume()
    }

    override fun setUpViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvAssets.typeface = resources.getFont(R.font.roboto_mono_medium)
        }
        // The root's listener callback requests balances again.
        binding.root.setListener {
            viewModel.requestBalance()
        }
        // This first adapter has no tab keys; it is replaced when followTabs emits.
        binding.viewPager.adapter = WalletGridFollowPagerAdapter(childFragmentManager, lifecycle)
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }
        // The sheet lists a fixed set of seven currency codes.
        currencySheet = ListViewBottomSheet(requireContext()).apply {
            list = (
                listOf(
                    CurrencySelectionType.CNY.value,
                    CurrencySelectionType.EUR.value,
                    CurrencySelectionType.GBP.value,
                    CurrencySelectionType.JPY.value,
                    CurrencySelectionType.KRW.value,
                    CurrencySelectionType.USD.value,
                    CurrencySelectionType.INR.value
                )
            )
            // A pick stores the code, shows it on the currency label and closes the sheet.
            setOnItemClickListener { _, _, position, _ ->
                selectedCurrency = list[position]
                binding.tvCurrency.text = list[position]
                dismiss()
            }
            setNegButtonText(null)
        }
        binding.llTvCurrencySelector.setOnClickListener {
            // A null popup or a hidden popup both count as not showing, so the sheet opens in
            // either case.
            if (currencyPopWindow?.popupWindow?.isShowing != true) {
                currencySheet?.show()
            }
        }
        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (loaded)
                        // Both selecting and reselecting a tab send its index for an order check,
                        // but only when loaded is true.
                        viewModel.requestTradingRobotBotOrderCheck(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    if (loaded)
                        viewModel.requestTradingRobotBotOrderCheck(tab.position)
                }
            })
        }
        binding.tvWeldaNia.setOnClickListener {
            // These three labels jump straight to pages 0, 1 and 2.
            binding.viewPager.currentItem = 0
        }
        binding.tvFuturesGrid.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        binding.tvFutureRalvoVo.setOnClickListener {
            binding.viewPager.currentItem = 2
        }
        binding.ivEye.setOnClickListener {
            // Only flips the eye icon's selected state.
            binding.ivEye.isSelected = !binding.ivEye.isSelected
        }
        binding.ivLoadingPlain.apply {
            repeatCount = LottieDrawable.INFINITE
            // The loading animation loops forever and is picked by the dark-theme preference.
            setAnimation(if (sharedPreferences.isDarkThemeEnabled()) "wallet_tab_loading_dark.json" else "wallet_tab_loading_light.json")
        }
        // Tapping either profit figure opens the same currency sheet.
        ViewUtils.onClick(binding.totalProfit) {
            currencySheet?.show()
        }
        ViewUtils.onClick(binding.historyProfit) {
            currencySheet?.show()
        }
    }

    companion object {
        /**
         * The page the pager returns to after an order check or tab-type result.
         */
        const val defaultPosition = 0
    }
}
