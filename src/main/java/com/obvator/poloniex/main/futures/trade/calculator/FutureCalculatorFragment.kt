/*
 * Runs a futures trade calculator screen with four tabbed pager pages and a left drawer that holds
 * a slide fragment, which is added the first time the drawer opens. The symbol from the arguments
 * is handed to the view model. Its state sets the symbol label, and its toast effects are shown as
 * error toasts. The drawer is locked against gestures, so only a tap on the symbol label opens it.
 * Opening and closing the drawer swap the window's status bar color. The tab mediator attached in
 * setUpViews is detached in onDestroyView.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import app.consumers.MultiActionFunction
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureCalculatorBinding
import com.obvator.poloniex.main.futures.trade.FutureTradeEffect
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorPagerAdapter
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FutureCalculatorFragment : BaseFragment<FragmentFutureCalculatorBinding, FutureCalculatorViewModel>(
    inflate = FragmentFutureCalculatorBinding::inflate,
) {

    /**
     * Kept in a field so onDestroyView can detach the mediator that setUpViews attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * True until the drawer first opens. It is cleared before the slide fragment is added, so
     * later openings keep the existing child fragment instead of replacing it again.
     */
    private var slideFragmentPending = true
    /**
     * Stays null until the first drawer opening, then is assigned once.
     */
    private var slideFragment: FutureCalculatorSlideFragment? = null
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only top padding is applied so the content clears the status bar; the navigation bar
        // height is not used here.
        binding.clRoot.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_grayBackground)
    }

    override fun setUpViews() {
        // Runs only when a symbol argument exists; newFragment always stores one, defaulting to
        // "BTC_USDT_PERP".
        arguments?.getString(KEY_SYMBOL)?.run {
            viewModel.getKuMexInfoInfoBySymbol(this)
        }
        // Locked closed so a swipe cannot open it; the programmatic openDrawer call from the
        // symbol label still works in this mode.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                requireContext().getThemeColorOrNull(
                    R.attr.design_contentBackground
                )?.let {
                    // Matches the status bar to the drawer's content background; onDrawerClosed
                    // sets it back to the navigation gradient color.
                    activity?.window?.statusBarColor = it
                }
                if (slideFragmentPending) {
                    slideFragmentPending = false

                    // The slide fragment is created lazily the first time the drawer opens
                    val slideFragment = FutureCalculatorSlideFragment().apply {
                        this.factory = MultiActionFunction(this@FutureCalculatorFragment, 23)
                    }
                    this@FutureCalculatorFragment.slideFragment = slideFragment

                    // Uses the field that was just assigned. The commit is asynchronous, so the
                    // child fragment shows up on the fragment manager's next pass.
                    childFragmentManager.beginTransaction().replace(
                        binding.flLeft.id,
                        this@FutureCalculatorFragment.slideFragment!!,
                    ).commit()

                }
            }

            override fun onDrawerClosed(drawerView: View) {
                requireContext().getThemeColorOrNull(
                    R.attr.design_navigationGradientStart
                )?.let {
                    activity?.window?.statusBarColor = it
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        val tab = ArrayList<String>().also {
            it.add(binding.root.context.getString(R.string.trade_calculator_pnl_title))
            it.add(binding.root.context.getString(R.string.trade_calculator_target_price))
            it.add(binding.root.context.getString(R.string.trade_calculator_liq_price))
            it.add(binding.root.context.getString(R.string.trade_calculator_avg_entry_price))
        }
        val pagerAdapter = FutureCalculatorPagerAdapter(childFragmentManager, lifecycle)
        binding.viewpager.run {
            // With the limit equal to the four titles, every calculator page stays attached and is
            // not rebuilt when the user switches tabs.
            offscreenPageLimit = tab.size
        }
        pagerAdapter.items = tab
        binding.viewpager.adapter = pagerAdapter
        // The mediator makes one tab per adapter page and gives tab i the title tab[i], for
        // positions 0 through 3.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewpager) { tabItem, position ->
            tabItem.text = tab[position]
        }
        tabLayoutMediator?.attach()
        binding.ivClose.setOnClickListener {
            activity?.finish()
        }
        binding.tvCurrentSymbol.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The custom title view is created the first time a tab is selected or unselected.
                // Selected tabs get the semibold font and unselected tabs the regular one. Both
                // use tabTextColors, so the color state list still supplies the selected color.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val textView = tab.customView?.findViewById(R.id.tv_title) as TextView
                textView.text = tab.text
                textView.setTextColor(binding.tabLayout.tabTextColors)
                textView.typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)


            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val textView = tab.customView?.findViewById(R.id.tv_title) as TextView
                textView.text = tab.text
                textView.setTextColor(binding.tabLayout.tabTextColors)
                textView.typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, and releases the mediator's link between the tab layout and the pager.
        tabLayoutMediator?.detach()
    }

    override fun observeData() {
        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an effect if a newer one arrives. Only
                // ToastEffect is acted on; every other effect is ignored.
                effects.collectLatest { effect ->
                    when (effect) {
                        is FutureTradeEffect.ToastEffect -> {
                            PoloToast.show(
                                requireContext(),
                                effect.message.ifEmpty { getString(R.string.network_error) },
                                PoloToast.Duration.SHORT,
                                R.drawable.design_svg_polotoast_negative
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
        // mapNotNull drops states with no kuMexInfo, and distinctUntilChanged skips equal repeats,
        // so the label is redrawn only when the info changes.
        val kuMexInfoFlow = viewModel.state.mapNotNull { it.kuMexInfo }
            .distinctUntilChanged()
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                kuMexInfoFlow.collectLatest {
                    // The base and quote codes each pass through xbtToBtc and are joined with no
                    // separator, followed by a space and the perp string.
                    binding.tvCurrentSymbol.text = it.bCcy.xbtToBtc() + it.qCcy.xbtToBtc() + " " +
                        binding.root.context.getString(R.string.perp)
                }
            }
        }
    }


    companion object {
        private const val KEY_SYMBOL = "symbol"
        /**
         * Default symbol used when the caller gives none; it becomes the KEY_SYMBOL argument that
         * setUpViews reads.
         */
        fun newFragment(symbol: String = "BTC_USDT_PERP") =
            FutureCalculatorFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_SYMBOL, symbol)
                }
            }
    }
}
