/*
 * Sets up the wallet's earn tab: it configures the views, a currency picker sheet and two lists,
 * then refreshes the view model at several points. A refresh can come from the pull listener, from
 * bottom-navigation emissions, or from resuming after the tab has loaded. Emissions are collected
 * only while the view is at least STARTED. They refresh only when the wallet bottom screen is
 * shown and the parent container is on page 3.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.widgets.DividerItemDecoration
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletEarnBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class WalletEarnFragment :
    BaseLazyLoadFragment<FragmentWalletEarnBinding, WalletEarnNewViewModel>(FragmentWalletEarnBinding::inflate) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var earnAdapter: WalletEarnAdapter
    lateinit var walletEarnRecommendAdapter: WalletEarnRecommendAdapter
    /**
     * Created in setUpViews, so the safe call in the click listener does nothing before setup has
     * run.
     */
    private var currencySheet: ListViewBottomSheet? = null
    var currencyPopWindow: CurrencyPopWindow? = null
    var selectedAsset: String? = null
    var selectedCurrency: String? = null
    var selectedSymbol: String? = null

    val earnItems = arrayListOf<Any>()
    var lastCurrency = ""
    var lastSymbol = ""
    var needsRefresh = true

    override fun setUpViews() {
        // Resources.getFont exists only from API 26, so older devices keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.k.typeface = resources.getFont(R.font.pfplatformlx_regular)
        }
        binding.f.apply {
            // The theme flag is read once here, so changing the theme later does not swap the
            // animation until the views are set up again.
            repeatCount = ValueAnimator.INFINITE
            setAnimation(if (sharedPreferences.isDarkThemeEnabled()) "wallet_tab_loading_dark.json" else "wallet_tab_loading_light.json")
        }
        // The click position picks the currency from this list, so reordering this list changes
        // which currency each row selects.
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
            // The row position indexes straight into list, so position 5 selects the USD value.
            // The choice goes to the assets manager and the sheet then closes.
            setOnItemClickListener { _, _, position, _ ->
                viewModel.assetsManager.setSelectedCurrency(list[position])
                dismiss()
            }
            setNegButtonText(null)
        }
        binding.g.setOnClickListener {
            currencySheet?.show()
        }
        binding.e.setOnClickListener {
        }
        binding.b.setOnClickListener {
        }
        binding.m.setOnClickListener {
        }

        // A pull from the user runs the same refresh as the navigation and resume paths.
        binding.h.setListener { _, _ ->
            viewModel.refresh()
        }
        binding.i.layoutManager = LinearLayoutManager(requireContext())
        earnAdapter = WalletEarnAdapter()
        binding.i.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                1
            ).apply {
                // The divider is replaced only when the drawable resolves; if it is null, the
                // decoration keeps its own default.
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider
                )?.let { divider = it }
            })
        binding.i.adapter = earnAdapter
        earnAdapter.setOnItemChildClickListener { _, _, _ ->
        }

        binding.j.layoutManager = LinearLayoutManager(requireContext())
        walletEarnRecommendAdapter = WalletEarnRecommendAdapter()
        binding.j.adapter = walletEarnRecommendAdapter
        // The header is inflated with attachToRoot false, so the adapter attaches it itself, while
        // binding.j still supplies the layout params.
        walletEarnRecommendAdapter.addHeaderView(
            LayoutInflater.from(requireContext()).inflate(R.layout.tv_head, binding.j, false)
        )
        walletEarnRecommendAdapter.setOnItemClickListener { _, _, _ ->
        }
    }

    override fun loadLazily() {
        // onBackpressureLatest keeps only the newest screen if collection falls behind.
        // distinctUntilChanged drops repeats, so selecting the same screen twice refreshes once.
        // Both operators sit before the main-thread hop and the Flow conversion.
        val flow = navigationManager.bottomScreens
            .onBackpressureLatest()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts with a new subscription. The distinct
            // state is per subscription, so returning to STARTED can refresh again for the same
            // screen.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished block when a newer screen arrives.
                flow.collectLatest {
                    // refresh only while page index 3 is selected in the wallet container
                    if ((parentFragment as? WalletContainerFragment)?.getCurrentPageIndex() == 3
                        && it == BottomNavigationScreen.Wallet
                    ) {
                        viewModel.refresh()
                    }
                }
            }
        }

        // This runs in the fragment's scope, not the view's, so it lasts until the fragment is
        // destroyed and does not pause with the view.
        lifecycleScope.launch {
            collectTriggerMessages()
        }
    }

    override fun onResume() {
        // Before loaded is set, resuming neither refreshes nor logs the exposure event.
        if (loaded) {
            viewModel.refresh()
            DataAnalysis.trackEvent("Earn_Wallet_EarnTab_Exposure", emptyMap())
        }
        super.onResume()
    }
}
