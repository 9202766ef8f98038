/*
 * Hosts the screen for setting up grid strategies on one pair. It shows an AI create form and a
 * manual create form as child fragments, a header with the pair's daily change and price position,
 * and a tabbed pager of running and history strategy lists. setUpViews commits the two forms,
 * picks the symbol from the arguments or shared preferences, and wires tabs, clicks and corner
 * shapes. observeData collects the view model's effects and state only while the view is at least
 * STARTED. applyCopiedStrategy fills the manual form from a copied strategy, so that form's views
 * must already exist.
 */
package com.obvator.poloniex.main.weldania.strategy

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.belbetor.commonui.utils.TextColorUtil
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaBinding
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaAIStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaManualStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaHistoryStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WeldaNiaFragment :
    BaseFragment<FragmentWeldaNiaBinding, WeldaNiaViewModel>(FragmentWeldaNiaBinding::inflate) {

    @Inject lateinit var navigationManager: NavigationManager
    /**
     * Holds the current mediator so setUpViews can detach an earlier one before building a new
     * one, and onDestroy can detach the last one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Both child fragments are created once per WeldaNiaFragment instance and reached through
     * their bindings. Those bindings are usable only after the transaction in setUpViews has run
     * and their views exist.
     */
    internal val manualStrategyFragment = WeldaNiaManualStrategyFragment()
    internal val aiStrategyFragment = WeldaNiaAIStrategyFragment()
    /**
     * Read in setUpViews under the "spot_grid-current_symbol" key when the fragment was created
     * without a symbol argument.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences
    companion object {
        private const val ARG_SYMBOL = "symbol"
        /**
         * Stores the symbol under the same "symbol" key that setUpViews reads. A null symbol is
         * stored as null, which makes setUpViews fall back to the saved or default symbol.
         */
        fun create(symbol:String? = null) = WeldaNiaFragment().apply {
            arguments = Bundle().apply { putString(ARG_SYMBOL, symbol) }
        }
    }

    /**
     * Only the top of layoutMain is padded, by the status bar height, so the header starts below
     * the status bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.layoutMain.setPadding(0, statusBarHeight, 0, 0)
    }

    /**
     * Starts three collectors in the view lifecycle's scope, each wrapped in
     * repeatOnLifecycle(STARTED). Collection therefore pauses when the view drops below STARTED,
     * restarts when it returns, and ends when the view is destroyed.
     */
    override fun observeData() {
        // Captured once so all three launches use the same view lifecycle, not the fragment's own
        // lifecycle.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects are handled one at a time in arrival order, and effect types not listed
                // below fall through to the empty else branch.
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is StrategyEffect.ToastError -> {
                            // An empty error message is replaced with the nowifi string, so the
                            // toast never shows blank text.
                            PoloToast.show(
                                binding.root.context,
                                effect.message.ifEmpty { binding.root.context.getString(R.string.nowifi) },
                                PoloToast.Duration.SHORT,
                                R.drawable.design_svg_polotoast_negative
                            )
                        }

                        is StrategyEffect.RefreshSymbol -> viewModel.setSymbol(effect.symbol)

                        is StrategyEffect.ShowNewerGuide ->
                            startActivity(Intent(requireContext(), WeldaNiaNewerGuiderDialogActivity::class.java))

                        is StrategyEffect.CheckedChanged -> {
                            // Only one create form is visible at a time. A checked switch shows
                            // the AI form and hides the manual one, and an unchecked switch does
                            // the reverse. The title container's corner shape changes with it: the
                            // checked branch gives 16dp to only the first two of the eight radii,
                            // while the unchecked branch gives 16dp to the first four.
                            binding.apply {
                                if (effect.isChecked){
                                    // The hint belongs to the form about to be hidden, so it is
                                    // dismissed before that form goes.
                                    manualStrategyFragment.binding.lToastHint.dismiss()
                                    ViewUtils.visible(aiStrategyFragment.binding.root)
                                    ViewUtils.gone(manualStrategyFragment.binding.root)
                                    clTitleContainer.background = DrawableUtils.createRoundRectDrawable(
                                        getThemeColor(
                                            R.attr.design_contentBackground,
                                            requireContext(),
                                            R.color.white
                                        ),
                                        floatArrayOf(
                                            ViewUtils.dpToPixels(16f).toFloat(),
                                            ViewUtils.dpToPixels(16f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat()
                                        )
                                    )
                                }else{
                                    // Mirror of the checked branch: the AI form's hint is
                                    // dismissed before the AI form is hidden.
                                    aiStrategyFragment.binding.maToastHint.dismiss()
                                    ViewUtils.visible(manualStrategyFragment.binding.root)
                                    ViewUtils.gone(aiStrategyFragment.binding.root)
                                    clTitleContainer.background = DrawableUtils.createRoundRectDrawable(
                                        getThemeColor(
                                            R.attr.design_contentBackground,
                                            requireContext(),
                                            R.color.white
                                        ),
                                        floatArrayOf(
                                            ViewUtils.dpToPixels(16f).toFloat(),
                                            ViewUtils.dpToPixels(16f).toFloat(),
                                            ViewUtils.dpToPixels(16f).toFloat(),
                                            ViewUtils.dpToPixels(16f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat(),
                                            ViewUtils.dpToPixels(0f).toFloat()
                                        )
                                    )
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }

        // mapNotNull drops states that have no ticker yet, and distinctUntilChanged skips a ticker
        // equal to the last one, so the header redraws only when the ticker changes.
        val coinPriceFlow = viewModel.state.mapNotNull { it.symbolTicker }.distinctUntilChanged()
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                coinPriceFlow.collect {
                    binding.apply {
                        // The change is a fraction. FLOOR rounds toward negative infinity, so
                        // 0.01239 shows 1.23% and -0.01231 shows -1.24%.
                        val dailyChange = it.dailyChange.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        tvDailyChange.text = FormatUtils.formatPercent(
                            dailyChange.setScale(4, RoundingMode.FLOOR).toDouble(), true)
                        // The color comes from the unrounded change, so a change that rounds to
                        // 0.00% can still be colored by its sign.
                        tvDailyChange.setTextColor(TextColorUtil.getChangeColor(requireContext(), dailyChange.toDouble()))
                        // Prices of a blank ticker read as zero.
                        val dailyHigh = it.high.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        val dailyLow = it.low.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        val lastTradePrice = it.close.toBigDecimalOrNull() ?: BigDecimal.ZERO

                        // Picks the slide image by where the close sits in the day's range. With
                        // high 100 and low 90, a close of 100 gives red, 90 gives green and 95
                        // gives the plain image. A blank ticker makes all three zero, and 0 <= 0
                        // picks red.
                        if(dailyHigh <= lastTradePrice) {
                            ivSlide.setImageResource(R.drawable.spot_grid_intro_red)
                        } else if(dailyLow >= lastTradePrice) {
                            ivSlide.setImageResource(R.drawable.spot_grid_intro_green)
                        } else {
                            ivSlide.setImageResource(R.drawable.spot_grid_intro)
                        }
                    }
                }
            }
        }

        // The pair's name shows here, and both create forms get the pair's info.
        val symbolFlow = SymbolInfoFlow(viewModel.state).distinctUntilChanged()
        val symbolInfoHandler = SymbolInfoHandler(this)
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbolFlow.collect { symbolInfoHandler(it) }
            }
        }
    }

    /**
     * Order matters here: the child forms are committed first, the symbol is set before the pager
     * and listeners are wired, and the newcomer guide check is posted last.
     */
    override fun setUpViews() {
        // commit schedules the transaction instead of running it at once, so the forms' views may
        // not exist yet when this method returns. Code that reaches into their bindings depends on
        // the transaction having run.
        childFragmentManager.commit {
            replace(binding.flAiStrategyContainer.id,aiStrategyFragment)
            replace(binding.flManualStrategyContainer.id,manualStrategyFragment)
        }
        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // Pulling this view opens the search screen instead of reloading data.
        binding.pullToRefresh.setListener {
            ViewUtilsExt.safeNavigate(this,findNavController(), R.id.action_weldaNiaFragment_to_weldaNiaSearchFragment,null)
        }
        // An explicit argument wins. Otherwise the saved symbol is used, and "BTC_USDT" is used
        // both when the key is missing and when the stored value is null.
        val symbol: String? = arguments?.getString("symbol")
        if (symbol != null) {
            viewModel.setSymbol(symbol)
        } else {
            viewModel.setSymbol(sharedPreferences.getString("spot_grid-current_symbol", "BTC_USDT") ?: "BTC_USDT")
        }


        // The adapter's item count is this list's size, so these two titles make two pages. The
        // mediator labels each tab by its position in the list.
        val mTitleList = arrayListOf<String>().apply {
            add(binding.root.context.getString(R.string.running_strategy))
            add(binding.root.context.getString(R.string.history_strategy))
        }
        // Built with the child fragment manager and the fragment's own lifecycle, so the list
        // fragments are owned by this fragment, not by its view.
        val listPagerAdapter = ListPagerAdapter(childFragmentManager, lifecycle)
        listPagerAdapter.apply {
            titles = mTitleList
        }
        binding.listViewPager.adapter = listPagerAdapter
        // Detaches the mediator left from an earlier setUpViews call before this one replaces it.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.listTablayout,
            binding.listViewPager) { tab, position -> tab.text = mTitleList[position] }
        // The mediator was assigned on the line above, so it is not null here.
        tabLayoutMediator!!.attach()

        // The switch state goes to the view model rather than straight to the views. The form swap
        // itself is done in the CheckedChanged effect handler in observeData.
        binding.slideStrategyCreateMode.setOnCheckChangedListener { isChecked ->
            viewModel.setCheckedChanged(isChecked)
        }
        // Selecting the first tab gives 16dp to the first four radii of the strategy container.
        // Any other tab gives 16dp to the last four instead, the same shape that setUpViews sets
        // first.
        binding.listTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if(position == 0){
                        binding.clStrategyContainer.background = DrawableUtils.createRoundRectDrawable(
                            getThemeColor(
                                R.attr.design_contentBackground,
                                requireContext(),
                                R.color.white
                            ),
                            floatArrayOf(
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(0f).toFloat(),
                                ViewUtils.dpToPixels(0f).toFloat(),
                                ViewUtils.dpToPixels(0f).toFloat(),
                                ViewUtils.dpToPixels(0f).toFloat()
                            )
                        )
                    }else{
                        binding.clStrategyContainer.background = DrawableUtils.createRoundRectDrawable(
                            getThemeColor(
                                R.attr.design_contentBackground,
                                requireContext(),
                                R.color.white
                            ),
                            floatArrayOf(
                                0f,
                                0f,
                                0f,
                                0f,
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(16f).toFloat(),
                                ViewUtils.dpToPixels(16f).toFloat()
                            )
                        )
                    }
                }
            }
            // Only selection changes the shape, so unselect and reselect need no work.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.ivSlide.setOnClickListener {
            ViewUtilsExt.safeNavigate(this, findNavController(), R.id.weldaNiaIntroFragment, null)
        }
        // Initial corner shapes. The title container and the tab strip give 16dp to the first four
        // radii, and the strategy container to the last four. The tab strip uses
        // design_contentBackground2, and the others use design_contentBackground. The
        // CheckedChanged and tab listeners replace the title and strategy shapes later.
        binding.clTitleContainer.background = DrawableUtils.createRoundRectDrawable(
            getThemeColor(
                R.attr.design_contentBackground,
                binding.root.context,
                R.color.white
            ),
            floatArrayOf(
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        )
        binding.clStrategyContainer.background = DrawableUtils.createRoundRectDrawable(
            getThemeColor(
                R.attr.design_contentBackground,
                binding.root.context,
                R.color.white
            ),
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat()
            )
        )
        binding.listTablayout.background = DrawableUtils.createRoundRectDrawable(
            getThemeColor(
                R.attr.design_contentBackground2,
                binding.root.context,
                R.color.white
            ),
            floatArrayOf(
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        )
        binding.ivKline.setOnClickListener {
            ViewUtilsExt.safeNavigate(this, findNavController(), R.id.action_weldaNiaFragment_to_weldaNiaKlineFragment, null)
        }
        binding.ivRisk.setOnClickListener {
            ViewUtilsExt.safeNavigate(this, findNavController(), R.id.action_weldaNiaFragment_to_weldaniaRiskwarningNotification, null)
        }
        binding.ivNewerGuide.setOnClickListener {
            ViewUtilsExt.safeNavigate(this, findNavController(), R.id.weldaNiaIntroFragment, bundleOf("isIntroMost" to true))
        }
        binding.clTitleContainer.background = DrawableUtils.createRoundRectDrawable(
            getThemeColor(
                R.attr.design_contentBackground,
                binding.root.context,
                R.color.white
            ),
            floatArrayOf(
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        )
        binding.clStrategyContainer.background = DrawableUtils.createRoundRectDrawable(
            getThemeColor(
                R.attr.design_contentBackground,
                binding.root.context,
                R.color.white
            ),
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat()
            )
        )
        binding.listTablayout.background = DrawableUtils.createRoundRectDrawable(
            getThemeColor(
                R.attr.design_contentBackground2,
                binding.root.context,
                R.color.white
            ),
            floatArrayOf(
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                ViewUtils.dpToPixels(16f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        )
        // Same theme color as the containers, with white as the fallback when the attribute is not
        // resolved.
        binding.listViewPager.setBackgroundColor(getThemeColor(
            R.attr.design_contentBackground,
            binding.root.context,
            R.color.white
        ))
        // Give the screen a moment to settle before showing the newcomer guide.
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 1000 ms after setUpViews on the main thread. Whether the guide actually appears
            // is decided inside the view model.
            viewModel.showNewerGuideIfNeeded()
        },1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The mediator is created again in each setUpViews call, and the last one is detached here
        // so it stops syncing tabs with the pager.
        tabLayoutMediator?.detach()
    }

    /**
     * Inner class, so it can reach the fragment's members. FragmentStateAdapter asks for a page's
     * fragment only when that page is needed.
     */
    inner class ListPagerAdapter(manager: FragmentManager,lifecycle: Lifecycle)
        : FragmentStateAdapter(manager,lifecycle) {

        /**
         * Only its size matters to the adapter, and it must be set before the adapter is attached,
         * or the pager shows no pages.
         */
        var titles = arrayListOf<String>()

        /**
         * Returns a new instance on each call. Position 0 is the running list, and every other
         * position is the history list.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position){
                0 -> {
                    WeldaNiaRunningStrategyFragment()
                }
                else -> {
                    WeldaNiaHistoryStrategyFragment()
                }
            }

        }

        override fun getItemCount() = titles.size
    }

    /**
     * Loads a copied strategy into the manual form. amount is the grid count, mode is passed to
     * setGridMode, and the two prices are the range bounds as text. It touches the manual form's
     * binding and view model, so it can run only after that child's views exist.
     */
    fun applyCopiedStrategy(amount: Int, mode: Int, lowerPrice: String, upperPrice: String) {
        // Sets the create-mode switch before the manual form is filled in.
        binding.slideStrategyCreateMode.setLeftChecked(false)
        manualStrategyFragment.binding.lowerPriceView.priceInput = lowerPrice
        manualStrategyFragment.binding.higherPriceView.priceInput = upperPrice
        manualStrategyFragment.binding.gridNumInputView.numberInput = amount.toString()
        manualStrategyFragment.viewModel.apply {
            // Refreshed only after both price inputs and the grid count hold their new text, so
            // the minimum investment sees them all.
            refreshMinInvestAmount()
        }
        // The grid mode is applied between the two minimum-investment refreshes, so the second
        // refresh sees both the mode and the count.
        manualStrategyFragment.binding.gridNumInputView.setGridMode(mode)
        manualStrategyFragment.viewModel.apply {
            // gridCount is set after setGridMode so this second refresh runs with both the mode
            // and the count applied.
            gridCount = amount
            refreshMinInvestAmount()
        }
        // Built last, so the profit text reflects both refreshes above.
        manualStrategyFragment.binding.tvProfit.text = manualStrategyFragment.formatProfitText()
        // The investment input is reset after the profit text is rebuilt, so any earlier amount
        // does not carry over into the copied strategy.
        manualStrategyFragment.binding.quoteInvestmentView.resetInput()
        // Dismisses the manual form's hint, as the unchecked branch of the CheckedChanged handler
        // does.
        manualStrategyFragment.binding.lToastHint.dismiss()
        // Confirms the copy with a positive toast after all fields are filled.
        showStrategyCopiedToast()
    }

    /**
     * Shows the copy_successful string with the positive toast icon, the counterpart of the
     * negative icon used for ToastError.
     */
    private fun showStrategyCopiedToast() {
        PoloToast.show(
            binding.root.context,
            binding.root.context.getString(R.string.copy_successful),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
    }
}
