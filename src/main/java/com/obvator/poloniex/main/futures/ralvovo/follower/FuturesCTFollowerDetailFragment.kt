/*
 * Shows a copy-trading follower's account summary above a five-page tabbed pager, under a
 * collapsing app bar whose scroll offset fades the toolbar. The account overview arrives through
 * the view model's state flow: observeData collects it while the view is started, and
 * updateOverview writes the formatted values into the header, masked with stars when maskAmounts
 * is set. The app bar listener records whether the header is fully expanded in
 * pullToRefreshEnabled, and the pager adapter copies that flag into each page when it creates it.
 * Page fragments are cached in fields, so every createFragment call for a position returns the
 * same instance.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.maskWithStars
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtFollowerDetailFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.TextViewExt.setSignedValueText
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesCTFollowerDetailFragment : BaseFragment<FuturesCtFollowerDetailFragmentBinding, FuturesCTFollowerDetailVM>(
    FuturesCtFollowerDetailFragmentBinding::inflate
) {

    companion object {
        /**
         * The tab index is stored under the "tab" key, which setUpViews reads to choose the
         * starting page of the pager.
         */
        fun newFragment(tab: Int) = FuturesCTFollowerDetailFragment().apply {
            arguments = bundleOf("tab" to tab)
        }
    }

    override fun getStatusBarColor(): Int? =
        getThemeColor(R.attr.statusbar_start_color, requireContext(), R.color.white)

    /**
     * Kept so that onDestroyView can detach the tab/pager link it set up.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Cached page instances, created lazily by PagerAdapter and kept in these fields;
     * onDestroyView does not clear them.
     */
    private var positionFragment: FuturesCTFollowerPositionFragment? = null
    private var orderFragment: FuturesCTFollowerOrderFragment? = null
    private var myTraderFragment: FuturesCTMyTraderFragment? = null
    private var fillsFragment: FuturesCTFollowerFillsFragment? = null
    private var pnlFragment: FuturesCTFollowerPnlFragment? = null

    /**
     * True only while the app bar offset is exactly 0; PagerAdapter reads it when creating a page.
     */
    private var pullToRefreshEnabled = false

    @Inject
    lateinit var navigationManager: NavigationManager

    private val pagerAdapter
        // Built anew for each view in setUpViews, bound to that view's lifecycle.
        get() = PagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

    /**
     * The setter re-renders the header right away, so tapping the eye icon updates the amounts
     * without waiting for a new state emission.
     */
    private var maskAmounts = false
        set(value) {
            field = value
            updateOverview()
        }

    /**
     * The background image is 400dp plus the status bar height; for example, at density 3 with a
     * 72 px status bar it is 1200 + 72 = 1272 px tall.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.ivBg.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            400f,
            binding.root.context.resources.displayMetrics
        ).toInt() + statusBarHeight

        // The toolbar height is the theme's actionBarSize plus the status bar height, and the top
        // padding below pushes its content under the status bar.
        binding.toolbar.layoutParams.height = statusBarHeight + binding.root.context.theme.run {
            val typedValue = TypedValue()
            resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
            TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                binding.root.context.resources.displayMetrics
            )
        }

        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
    }

    private fun updateOverview() {
        // Returns early while no overview is loaded, so the header keeps its previous text; after
        // that, each missing numeric field shows as 0.0.
        val result = viewModel.state.value.accountOverview ?: return
        // Assets use formatFixedDecimals with its default arguments, while the next three amounts
        // pass 8 and 2 explicitly.
        binding.tvTotalAssets.text = FormatUtils.formatFixedDecimals(result?.assets?.toDouble() ?: 0.0)
            .maskWithStars(maskAmounts)

        binding.tvTotalTrade.text = FormatUtils.formatFixedDecimals(result?.tradeAmount?.toDouble() ?: 0.0, 8, 2)
            .maskWithStars(maskAmounts)

        binding.tvSettledProfit.text = FormatUtils.formatFixedDecimals(result?.settleProfit?.toDouble() ?: 0.0, 8, 2)
            .maskWithStars(maskAmounts)

        binding.tvOutstandingProfit.text = FormatUtils.formatFixedDecimals(result?.unSettleProfit?.toDouble() ?: 0.0, 8, 2)
            .maskWithStars(maskAmounts)

        // The two profit fields go through setSignedValueText with the mask flag instead of
        // maskWithStars.
        binding.tvTodayProfit.setSignedValueText(
            result?.todayProfit?.toDouble() ?: 0.0,
            8,
            maskAmounts
        )

        binding.tvHistoryProfit.setSignedValueText(
            result?.profit?.toDouble() ?: 0.0,
            8,
            maskAmounts
        )
    }

    /**
     * mapNotNull drops states without an overview, and distinctUntilChanged skips equal overviews,
     * so unrelated state changes cause no re-render. repeatOnLifecycle stops collecting when the
     * view is stopped and starts again on restart.
     */
    override fun observeData() {
        val overviewFlow = viewModel.state
            .mapNotNull { it.accountOverview }
            .distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // updateOverview reads viewModel.state.value rather than the emitted value; since
                // it does not suspend, collectLatest has nothing to cancel.
                overviewFlow.collectLatest { updateOverview() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the view model when the view goes away, then detaches the mediator created in
        // setUpViews.
        viewModel.reset()
        tabMediator?.detach()
    }

    override fun setUpViews() {
        binding.tvTodayProfitTitle.text =
            requireContext().getString(R.string.today_profit_amount) + "(USDT)"
        binding.tvTotalAssetsTitle.text =
            requireContext().getString(R.string.total_asset) + "(USDT)"
        binding.tvTotalTradeTitle.text =
            requireContext().getString(R.string.cumulative_trans_amount) + "(USDT)"
        binding.tvSettledProfitTitle.text =
            requireContext().getString(R.string.realizedShareProfit) + "(USDT)"
        binding.tvOutstandingProfitTitle.text =
            requireContext().getString(R.string.unrealizedShareProfit) + "(USDT)"
        binding.tvHistoryProfitTitle.text =
            requireContext().getString(R.string.history_profit) + "(USDT)"

        binding.viewPager.adapter = pagerAdapter
        // The "tab" argument from newFragment picks the starting page and falls back to 0. It is
        // applied 500 ms after setup, to this view's pager even if the view is gone by then.
        val currentItem = arguments?.getInt("tab", 0) ?: 0
        val viewPager = binding.viewPager
        Handler(Looper.getMainLooper()).postDelayed({
            viewPager.setCurrentItem(currentItem)
        }, 500)
        // A limit of 5 matches getItemCount, so the pager keeps every page alive around the
        // current one.
        binding.viewPager.offscreenPageLimit = 5
        // The third argument configures each tab as TabLayoutMediator creates it; attach links the
        // tabs to the pager.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            FollowerDetailTabConfigurator(this)
        )
        tabMediator?.attach()

        // The first overview fetch; errors are passed to defaultOnError.
        viewModel.getAccountOverview(defaultOnError)

        // The menu item routes to the trader center screen, and the back button fetches the
        // overview again before handing back to the activity's back dispatcher.
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            menuResId = R.menu.futures_copy_trading,
            onMenuItemClicked = {
                navigationManager.emitRouterScreen(RouterScreen.FutureCopyTradeTraderCenter(null, true, true))
                true
            },
            onNavigationClicked = {
                viewModel.getAccountOverview(defaultOnError)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )

        // toolbarState is 0 while the header is expanded or scrolling and becomes 1 only when it
        // is fully collapsed.
        toolbarState = 0
        blackTextColor = getThemeColor(R.attr.design_blackButtonTextColor, requireContext(), R.color.white)
        statusBarStartColor = getThemeColor(R.attr.statusbar_start_color, requireContext(), R.color.white)
        // Starts equal to blackTextColor so the listener's comparison below only re-tints when the
        // interpolated color actually changes.
        currentTextColor = blackTextColor
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Pull-to-refresh in the pages is only allowed while the header is fully expanded
            pullToRefreshEnabled = verticalOffset == 0

            val totalScrollRange = appBarLayout.totalScrollRange
            // The guard avoids dividing by zero when the header cannot scroll. For example, a
            // range of 300 and an offset of -150 gives 0.5, so the toolbar background is halfway
            // between transparent and the status bar color.
            val offsetFraction =
                if (totalScrollRange == 0) 0f else abs(verticalOffset).toFloat() / totalScrollRange
            // Fully collapsed means the offset equals minus the whole range, and a range of 0
            // never counts as collapsed.
            val isFullScrollUp = totalScrollRange != 0 && verticalOffset == -totalScrollRange
            toolbarState = if (isFullScrollUp) 1 else 0

            binding.toolbar.setBackgroundColor(
                argbEvaluator.evaluate(offsetFraction, Color.TRANSPARENT, statusBarStartColor) as Int
            )

            // The navigation icon fades from white toward blackTextColor with the same fraction;
            // setTint runs only when the color differs from the last one applied.
            val iconColor = argbEvaluator.evaluate(offsetFraction, Color.WHITE, blackTextColor) as Int
            if (iconColor != currentTextColor) {
                currentTextColor = iconColor
                binding.toolbar.navigationIcon?.setTint(currentTextColor)
            }
        }

        ViewUtils.onClick(binding.ivEye) {
            // Flipping the flag runs its setter, which redraws the header.
            maskAmounts = !maskAmounts
        }
    }

    /**
     * These four fields hold -1 until setUpViews assigns them, and the app bar listener then reads
     * and updates them.
     */
    private var toolbarState = -1

    private var currentTextColor = -1

    private var statusBarStartColor = -1

    private var blackTextColor = -1

    /**
     * A single shared evaluator used for both toolbar color interpolations.
     */
    private val argbEvaluator = ArgbEvaluator()

    /**
     * Maps positions 0 to 3 to the position, order, fills and PnL pages; every other position maps
     * to the my-trader page. Each page comes from its cached field.
     */
    private inner class PagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        // A fixed count; it must stay in step with the cases in createFragment and with
        // offscreenPageLimit.
        override fun getItemCount(): Int {
            return 5
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (positionFragment == null) {
                        positionFragment = FuturesCTFollowerPositionFragment()
                    }
                    // Hand the current pull-to-refresh state to the page, applying it once its view exists
                    positionFragment?.let { fragment ->
                        val enabled = pullToRefreshEnabled
                        // The flag is copied only when the adapter creates the page; app bar
                        // changes made after that are not pushed from here. Before the page's view
                        // exists, only the field is set.
                        if (enabled != fragment.pullToRefreshEnabled) {
                            fragment.pullToRefreshEnabled = enabled
                            if (fragment.viewCreated) {
                                fragment.binding.root.pullToRefreshEnable = enabled
                            }
                        }
                    }

                    // Never null here, because the field was assigned above when it was missing.
                    positionFragment!!
                }

                1 -> {
                    if (orderFragment == null) {
                        orderFragment = FuturesCTFollowerOrderFragment()
                    }
                    orderFragment?.let { fragment ->
                        val enabled = pullToRefreshEnabled
                        if (enabled != fragment.pullToRefreshEnabled) {
                            fragment.pullToRefreshEnabled = enabled
                            if (fragment.viewCreated) {
                                fragment.binding.root.pullToRefreshEnable = enabled
                            }
                        }
                    }

                    orderFragment!!
                }

                2 -> {
                    if (fillsFragment == null) {
                        fillsFragment = FuturesCTFollowerFillsFragment()
                    }
                    fillsFragment?.let { fragment ->
                        val enabled = pullToRefreshEnabled
                        if (enabled != fragment.pullToRefreshEnabled) {
                            fragment.pullToRefreshEnabled = enabled
                            if (fragment.isViewCreated) {
                                fragment.binding.root.pullToRefreshEnable = enabled
                            }
                        }
                    }

                    fillsFragment!!
                }

                3 -> {
                    if (pnlFragment == null) {
                        pnlFragment = FuturesCTFollowerPnlFragment()
                    }
                    pnlFragment?.let { fragment ->
                        val enabled = pullToRefreshEnabled
                        if (enabled != fragment.pullToRefreshEnabled) {
                            fragment.pullToRefreshEnabled = enabled
                            if (fragment.isViewCreated) {
                                fragment.binding.root.pullToRefreshEnable = enabled
                            }
                        }
                    }

                    pnlFragment!!
                }

                else -> {
                    if (myTraderFragment == null) {
                        myTraderFragment = FuturesCTMyTraderFragment()
                    }
                    myTraderFragment?.let { fragment ->
                        val enabled = pullToRefreshEnabled
                        if (enabled != fragment.pullToRefreshEnabled) {
                            fragment.pullToRefreshEnabled = enabled
                            if (fragment.isViewCreated) {
                                fragment.binding.root.pullToRefreshEnable = enabled
                            }
                        }
                    }

                    myTraderFragment!!
                }
            }
        }
    }
}
