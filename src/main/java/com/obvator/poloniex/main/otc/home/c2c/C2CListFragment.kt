/*
 * Shows one currency's page of peer-to-peer ads and drives its list, pull-to-refresh and load-more
 * from the view model's state. setUpViews reads the page's currency id from the arguments and
 * copies the fiat, currency and ad filter from the parent OtcC2CFragment. It starts a fetch only
 * when this page is the one currently shown in the parent pager. observeData then collects four
 * flows while the view is started: one-off effects, the parent's fiat, the loading flag and the ad
 * list. The view model's refreshPending flag is set before a fetch, handed to setData with each
 * list, and cleared after every list emission.
 */
package com.obvator.poloniex.main.otc.home.c2c

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.HttpExtend
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.ControllerC2cListBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.OtcHttpExtendDialog
import com.obvator.poloniex.main.otc.home.adatper.OtcC2CListAdapter
import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.LocaleUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Must be hosted inside an OtcC2CFragment, because observeData and setUpViews cast parentFragment
 * to that type and would throw a ClassCastException under any other parent.
 */
class C2CListFragment :
    BaseFragment<ControllerC2cListBinding, C2CListViewModel>(ControllerC2cListBinding::inflate) {

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Created on first access, so observeData, setUpViews and handleEffect all share one adapter
     * instance for the fragment's lifetime.
     */
    private val adapterLazy by lazy {
        OtcC2CListAdapter(MultiActionCallback(1), ObservedValueDispatcher(this, 21))
    }

    val adapter: OtcC2CListAdapter get() = adapterLazy

    override val uploadPage: Boolean
        get() = false

    /**
     * Builds a new map on each call, and the two customer values are null when customerManager has
     * no customer.
     */
    override fun extraProperty(): Map<String, String?> = mutableMapOf<String, String?>().apply {
        put("polo_id", customerManager.customer?.uuid)
        put("locale", LocaleUtils.langValue)
        put(
            "kyc_country",
            customerManager.customer?.accountInfo?.signCountry
        )
    }

    /**
     * Only the bottom padding is changed, so the last ad can scroll clear of the navigation bar.
     * The status bar height is ignored and the other sides keep their padding.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        // Each flow is collected while the view lifecycle is at least STARTED
        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest { effect -> handleEffect(effect) }
            }
        }

        // distinctUntilChanged skips equal fiat values, so the adapter is only reassigned when the
        // parent's selected fiat actually changes.
        val fiatFlow = (parentFragment as OtcC2CFragment).viewModel.state
            .mapNotNull { it.otcFiatBean }
            .distinctUntilChanged()
        val fiatOwner = viewLifecycleOwner
        fiatOwner.lifecycleScope.launch {
            fiatOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fiatFlow.collectLatest { value -> adapter.fiatBean = value }
            }
        }

        val loadingFlow = viewModel.state
            .map { it.loadingAnim == true }
            .distinctUntilChanged()
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collectLatest { isLoading ->
                    binding.loadingView.isVisible = isLoading
                    if (isLoading) {
                        // Hides the empty placeholder while the loading animation runs, so the two
                        // are never shown together.
                        adapter.setShowEmpty(false)
                        binding.loadingView.playAnimation()
                    } else {
                        // Stopping the animation here ends the infinite repeat set in setUpViews.
                        binding.loadingView.cancelAnimation()
                    }
                }
            }
        }

        val adListFlow = viewModel.state
            .mapNotNull { it.showData }
            .distinctUntilChanged()
        val adListOwner = viewLifecycleOwner
        adListOwner.lifecycleScope.launch {
            adListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adListFlow.collectLatest { value ->
                    val data = value.takeIf { viewModel.state.value.stopFresh != true }
                    if (data != null) {
                        adapter.setData(data, viewModel.refreshPending)
                        binding.pullToRefresh.finishRefresh()
                        binding.recyclerView.resetLoading()
                    } else {
                        // With no data, the list is cleared only for a pending refresh, so a
                        // failed or stopped load-more keeps the items already shown.
                        if (viewModel.refreshPending) {
                            adapter.setData(emptyList(), viewModel.refreshPending)
                        }
                        binding.pullToRefresh.finishRefresh()
                        binding.recyclerView.resetLoading()
                    }

                    // Cleared after every emission, so the next list counts as a refresh only if
                    // refresh or setUpViews sets the flag again.
                    viewModel.refreshPending = false

                    // Checked after setData, so the placeholder reflects the adapter's final
                    // contents, whether the list came back empty or was cleared above.
                    if (adapter.items.isEmpty()) {
                        adapter.setShowEmpty(true)
                    }

                    // Load-more stops once the server's count is shown, and after a failed page.
                    viewModel.noMoreData = viewModel.state.value.hasMoreData != true
                }
            }
        }
    }

    private fun handleEffect(effect: C2CListEffect) {
        when (effect) {
            is C2CListEffect.HttpExpand -> {
                // Casts the pair's first value to HttpExtend and its second to
                // AdvertisementDetail, so other types throw here. Confirming the dialog requests
                // that ad again.
                OtcHttpExtendDialog(
                    requireContext(),
                    effect.pair.first as HttpExtend
                ) {
                    viewModel.requestAd(effect.pair.second as AdvertisementDetail)
                }.dialog.show()
            }

            is C2CListEffect.AdQuest -> {
                PoloToast.show(
                    binding.root.context,
                    effect.message,
                    PoloToast.Duration.SHORT
                )
                return
            }

            is C2CListEffect.QuoteSuccess -> {
                // Copies the adapter's current fiat into the detail before opening the buy screen.
                // If openFragment is null, nothing opens.
                effect.detail.currentFiatBean = adapter.fiatBean
                CommonController.openFragment?.invoke(
                    OtcBuyFragment.newFragment(
                        effect.detail
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result leaves the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x100) {
            binding.pullToRefresh.startRefresh()
        }
    }

    override fun setUpViews() {

        // The currency id becomes the view model's cursor and falls back to an empty id when the
        // argument is missing.
        viewModel.cursor = arguments?.getString(
            "currency_id", ""
        ) ?: ""

        binding.recyclerView.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        binding.pullToRefresh.setListener {
            viewModel.refresh()
        }

        val view = binding.root

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter

        val parent = parentFragment as OtcC2CFragment
        adapter.fiatBean = parent.viewModel.selectedFiat
        // The lookup yields null when the parent's currencyMap has no entry for this cursor.
        adapter.currency = parent.viewModel.currencyMap[viewModel.cursor]
        adapter.noMoreDataText = ""

        viewModel.adFilter = parent.viewModel.adFilter

        // Load right away when this page's currency is the one selected in the parent pager
        val currencies = parent.pagerAdapter.currencies.takeIf { it.isNotEmpty() }
        // For example, with currentItem 1 the second currency's coinId is compared with this
        // page's cursor. An empty currency list makes selectedCoinId empty.
        val selectedCoinId = currencies?.get(parent.binding.viewpagerContent.currentItem)?.coinId ?: ""
        if (selectedCoinId == viewModel.cursor) {
            viewModel.refreshPending = true
            // When the view model's page is not 1, refreshPending is still set, but no fetch
            // starts here.
            if (viewModel.page == 1) {
                viewModel.fetchC2CAdList(showLoading = true)
            }
        }

        if (sharedPreferences.isDarkThemeEnabled()) {
            binding.loadingView.setAnimation("otc_home_list_dark.json")
        } else {
            binding.loadingView.setAnimation("otc_home_list_light.json")
        }
        // Loops until the loading collector cancels it when loadingAnim turns false.
        binding.loadingView.repeatCount = LottieDrawable.INFINITE

    }

    companion object {
        internal const val defaultIndex = 0
    }
}
