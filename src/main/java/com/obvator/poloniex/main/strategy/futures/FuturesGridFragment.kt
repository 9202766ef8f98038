/*
 * Builds the futures grid screen on BaseFragment. setUpViews attaches a Conductor router to the
 * chart container, wires the header clicks and tab group, and fills a two-page pager whose create
 * page is kept in createFragment. observeData mirrors the view model's symbol and price into the
 * header while the view is started, and onDestroy clears the view model.
 */
package com.obvator.poloniex.main.strategy.futures

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ralvovo.ui.CallbackDispatcher
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFuturesGridBinding
import com.obvator.poloniex.main.content.contentDetail.MultiRadioCheckedListener
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.strategy.create.StrategyCreateFragment
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Futures grid screen: the selected symbol with its price, an optional market chart, and two pages,
 * the AI strategy list (0) and the manual create form (1).
 */
class FuturesGridFragment :
    BaseFragment<FragmentFuturesGridBinding, FuturesGridViewModel>(FragmentFuturesGridBinding::inflate) {

    /**
     * Field-injected lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /** Router of the chart container, attached when the view is set up. */
    var router: Router? = null
    var marketDetailController: FuturesMarketDetailController? = null
    /**
     * Set only when the pager builds page 1, so it stays null until then and points at the newest
     * instance if the adapter builds that page again.
     */
    var createFragment: StrategyCreateFragment? = null

    companion object {
        /**
         * The arguments carry the tab flag under "show_create" and the optional bundle under
         * "create_bundle"; the create page reads "create_bundle" back when it is built.
         */
        fun getInstance(showCreateTab: Boolean, createBundle: StrategyCreateBundle?) = FuturesGridFragment().apply {
            arguments = bundleOf("show_create" to showCreateTab, "create_bundle" to createBundle)
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the top is padded; navigationBarHeight is unused, and setPadding sets the other
        // three sides to zero.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun setUpViews() {
        // A null saved state means the chart router does not restore an earlier backstack.
        router = Conductor.attachRouter(requireActivity(), binding.flChart, null)
        ViewUtils.onClick(binding.ivBack, FuturesGridAction(this, 0))
        ViewUtils.onClick(binding.ivIntro, FuturesGridAction(this, 1))
        ViewUtils.onClick(binding.tvPair, FuturesGridAction(this, 2))
        ViewUtils.onClick(binding.ivMarket, FuturesGridAction(this, 3))
        ViewUtils.onClick(binding.ivChart, FuturesGridAction(this, 4))
        binding.rgTab.setOnCheckedChangeListener(MultiRadioCheckedListener(this, 11))
        // The adapter is bound to this fragment's lifecycle, and the page count is fixed at two.
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) {
                    StrategyAiListFragment()
                } else {
                    StrategyCreateFragment().also {
                        // A missing "create_bundle" argument is passed on as a null entry rather
                        // than omitted.
                        it.arguments = bundleOf("create_bundle" to arguments?.getParcelable<StrategyCreateBundle>("create_bundle"))
                        this@FuturesGridFragment.createFragment = it
                    }
                }
        }
        // Keeps the radio group in step with swipes: page 0 checks the AI tab, any other page the
        // create tab.
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.rgTab.check(if (position == 0) R.id.rb_ai_strategy else R.id.rb_create)
            }
        })
        // Opens the requested page and selects the first symbol once the pager is laid out.
        binding.root.post(PostedUiTask(this, 25))
    }

    override fun observeData() {
        // mapNotNull drops states lacking the value and distinctUntilChanged drops repeats; e.g.
        // price states 1.5, null, 1.5 produce a single update.
        val symbolFlow = viewModel.state.mapNotNull { it.symbol }.distinctUntilChanged()
        val priceFlow = viewModel.state.mapNotNull { it.pricePair?.first }.distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collections stop below STARTED and restart on return; the symbol collection
            // needs its own launch because collecting a StateFlow never returns, which would block
            // the price collection after it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { symbolFlow.collectLatest { binding.tvPair.text = it } }
                priceFlow.collectLatest { binding.tvPrice.text = it.toString() }
            }
        }
    }

    /** Shows the AI strategy page. */
    fun selectAiTab() {
        // Changing the page fires onPageSelected, which then checks the AI radio button.
        binding.vpContent.currentItem = 0
    }

    /** The symbol picked in the slide view becomes the screen's symbol. */
    fun handleOrder(symbol: String, baseCurrencyName: String) {
        CallbackDispatcher(this, 28).invoke(symbol, baseCurrencyName)
    }

    override fun onDestroy() {
        // Runs when the fragment itself is destroyed, not when only its view is, so the view model
        // keeps its state across view recreation.
        super.onDestroy()
        viewModel.clear()
    }
}
