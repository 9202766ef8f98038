/*
 * Shows a trader's account figures above a row of tabbed pages, set up from the arguments given to
 * newFragment. newFragment stores traderUserId, isTrader and tabDataType in a Bundle. setUpViews
 * reads them back, builds the tab list, binds the pager adapter and TabLayoutMediator, passes the
 * id to the view model and calls getTraderInfo. observeData collects the view model's effects and
 * state while the view is at least STARTED, and writes fields of traderAccountInfo into text
 * views. onDestroyView cancels the view model's traderInfoJob and detaches the mediator.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentTraderCenterBinding
import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderCenterPagerAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderCenterFragment :
    BaseFragment<FragmentTraderCenterBinding, TraderCenterViewModel>(FragmentTraderCenterBinding::inflate) {

    companion object {
        /**
         * A null traderUserId is stored as a null string, so setUpViews later reads null and
         * builds the own-account tab set; tabDataType is stored as a Parcelable under its own key.
         */
        fun newFragment(
            traderUserId: String? = null,
            isTrader: Boolean = true,
            tabDataType: TabDataType? = null
        ): TraderCenterFragment {
            val fragment = TraderCenterFragment()
            val args = Bundle().apply {
                this.putString("traderUserId", traderUserId)
                this.putBoolean("isTrader", isTrader)
                this.putParcelable("tabDataType", tabDataType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null selects the nine own-account tabs and shows binding.o; a value selects that trader's
     * five tabs and hides binding.o.
     */
    var traderUserId: String? = null
    /**
     * tabDataType is used to preselect a tab only when this is true.
     */
    private var isTrader: Boolean = true
    private var tabDataType: TabDataType? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_iconGray300)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The height is a fixed dp size converted to pixels plus the status bar inset, and the
        // same inset becomes top padding so the content starts below the bar; e.g. at density 2.0
        // with a 48 px bar, 375 dp gives 750 + 48 = 798 px.
        binding.l.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            375f,
            binding.a.context.resources.displayMetrics
        ).toInt() + statusBarHeight
        binding.l.setPadding(0, statusBarHeight, 0, 0)

        binding.d.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            244f,
            binding.a.context.resources.displayMetrics
        ).toInt() + statusBarHeight
        binding.d.setPadding(0, statusBarHeight, 0, 0)

        // Only the bottom padding changes, set to the navigation bar height; the other sides keep
        // their current values.
        binding.g.setPadding(
            binding.g.paddingLeft,
            binding.g.paddingTop,
            binding.g.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED

        // Each collector starts when the view reaches STARTED and is cancelled below it, so no
        // text is written while the view is stopped.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                viewModel.effects.collect { handleEffect(it) }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // mapNotNull skips states without traderAccountInfo or a nickname, so the last
                // shown text stays; distinctUntilChanged avoids rewriting the same text on
                // unrelated state updates.
                viewModel.state.mapNotNull { it.traderAccountInfo?.nickname }.distinctUntilChanged().collect {
                    binding.p.text = it
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // Uses the plain string form of profit; a state without profit emits nothing.
                viewModel.state.mapNotNull { it.traderAccountInfo?.profit?.toPlainString() }.distinctUntilChanged().collect {
                    binding.s.text = it
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // profitRate is converted to a Double before formatting; a null rate emits
                // nothing.
                viewModel.state.mapNotNull { it.traderAccountInfo?.profitRate?.let { FormatUtils.formatPercent(it.toDouble(), true) } }.distinctUntilChanged().collect {
                    binding.q.text = it
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // Same pipeline as the profit rate, applied to shareProfitRate.
                viewModel.state.mapNotNull { it.traderAccountInfo?.shareProfitRate?.let { FormatUtils.formatPercent(it.toDouble(), true) } }.distinctUntilChanged().collect {
                    binding.r.text = it
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // Builds text such as "12/50" from followerNum and followerLmt whenever
                // traderAccountInfo is present.
                viewModel.state.mapNotNull { it.traderAccountInfo?.let { "${it.followerNum}/${it.followerLmt}" } }.distinctUntilChanged().collect {
                    binding.m.text = it
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // traderInfoJob may be null, and then nothing is cancelled; detaching the mediator stops
        // it syncing tabs with the pager of the destroyed view.
        viewModel.traderInfoJob?.cancel()
        tabLayoutMediator?.detach()
    }

    override fun setUpViews() {
        traderUserId = arguments?.getString("traderUserId")
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments itself is null.
        isTrader = arguments?.getBoolean("isTrader") ?: true
        // API 33 and above use the typed getParcelable; older versions use the deprecated untyped
        // call.
        tabDataType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("tabDataType", TabDataType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("tabDataType")
        }
        binding.t.text = "${requireContext().getString(R.string.total_pnl)}(USDT)"
        // Blurs binding.i into binding.b with RenderScriptBlur; the overlay color comes from the
        // theme attribute, falling back to design_GRY100 when the theme lacks it.
        binding.b.setupWith(binding.i, RenderScriptBlur(binding.a.context)).setOverlayColor(
            binding.a.context.getThemeColorOrNull(R.attr.design_blur)
                ?: binding.a.context.getColor(R.color.design_GRY100)
        )

        binding.o.background = DrawableUtils.createStrokeDrawable(
            binding.a.context.getColor(R.color.transparent),
            binding.a.context.getColor(R.color.design_GRY400),
            ViewUtils.dpToPixels(1.0f),
            ViewUtils.dpToPixels(4.0f),
        )
        binding.o.setOnClickListener(
            TraderCenterClickListener(
                this,
                0,
            )
        )
        binding.h.setOnClickListener(
            TraderCenterClickListener(
                this,
                1,
            )
        )
        binding.c.setOnClickListener(
            TraderCenterClickListener(
                this,
                2,
            )
        )

        binding.k.addOnTabSelectedListener(
            TabSelectedListener(this)
        )

        val tabList = mutableListOf<TabDataType>()

        // The own-account set has nine tabs with null ids. The other-trader set has five tabs,
        // each carrying traderUserId.
        if (traderUserId == null) {
            //leader
            binding.o.isVisible = true
            tabList.add(TabDataType.OverView())
            tabList.add(TabDataType.CurrentTraderPositions(null))
            tabList.add(TabDataType.OpenOrders())
            tabList.add(TabDataType.TraderPositionsHistory(null))
            tabList.add(TabDataType.TraderFillsHistory(null))
            tabList.add(TabDataType.TraderPnls(null))
            tabList.add(TabDataType.ShareProfit())
            tabList.add(TabDataType.CurrentFollowers())
            tabList.add(TabDataType.HistoryFollowers())
        } else {
            //viewing another trader
            binding.o.isVisible = false
            tabList.add(TabDataType.CurrentTraderPositions(traderUserId))
            tabList.add(TabDataType.TraderPositionsHistory(traderUserId))
            tabList.add(TabDataType.TraderFillsHistory(traderUserId))
            tabList.add(TabDataType.TraderPnls(traderUserId))
            tabList.add(TabDataType.Followers(traderUserId))
        }
        val adapter = TraderCenterPagerAdapter(childFragmentManager, lifecycle).apply {
            tabs = tabList
            notifyDataSetChanged()
        }
        // A limit equal to the tab count (9 or 5) keeps every page retained instead of recreating
        // it on each switch.
        binding.u.offscreenPageLimit = tabList.size
        binding.u.adapter = adapter
        // Titles come from titleRes at each position; a position outside the list, or a missing
        // titleRes, leaves the title null.
        tabLayoutMediator = TabLayoutMediator(
            binding.k,
            binding.u
        ) { tab, position ->
            tab.text = tabList.getOrNull(position)?.titleRes?.let { requireContext().getString(it) }
        }
        tabLayoutMediator?.attach()

        // The id is set before getTraderInfo is called, so it is already in place when the request
        // starts.
        viewModel.traderId = traderUserId

        viewModel.getTraderInfo()

        //select the tab passed in the arguments
        tabDataType?.takeIf { isTrader }?.also { type ->
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Runs 500 ms after setup on the main thread. Matching is by toString, so the
                    // passed type need not be the same instance as the list entry. For example, a
                    // type whose string equals the entry at index 2 selects the third tab; no
                    // match gives -1 and the default tab stays.
                    val index = tabList.indexOfLast { it.toString() == type.toString() }
                    if (index > -1) {
                        binding.k.selectTab(
                            binding.k.getTabAt(index)
                        )
                    }
                }, 500
            )
        }
    }
}
