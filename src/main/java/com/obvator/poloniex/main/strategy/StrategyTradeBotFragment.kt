/*
 * Shows the trade-bot strategy screen: an asset summary with today's profit, a ranked strategy
 * list with pull to refresh, and pickers for the display currency and the rank filters. setUpViews
 * wires the clicks and sheets. observeData then collects parts of the view model's state flow
 * while the view is resumed, and each collector redraws its own part of the screen. The display
 * currency is kept in the currency field and read by updateAssetSummary, so the selected-currency
 * collector sets it before redrawing. Currency picks and filter results go to the view model, and
 * its new state comes back through the same collectors.
 */
package com.obvator.poloniex.main.strategy

import android.content.SharedPreferences
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.maskWithStars
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.strategy.StrategyManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyTradeBotBinding
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.main.futures.trial.ActionClickListener
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.main.strategy.adapter.StrategyTradeBotAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker
import app.ralvovo.ui.CallbackDispatcher
import com.belbetor.common.BaseFragment
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StrategyTradeBotFragment :
    BaseFragment<FragmentStrategyTradeBotBinding, StrategyTradeBotViewModel>(
        FragmentStrategyTradeBotBinding::inflate
    ) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var strategyManager: StrategyManager

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Built lazily, so requireContext is first called when setUpViews assigns the adapter to the
     * list, not when the fragment is constructed.
     */
    val adapter: StrategyTradeBotAdapter by lazy {
        // Card and copy taps both open the invest screen through the dispatcher's trade-bot kind.
        StrategyTradeBotAdapter(requireContext()) { item, copy -> CallbackDispatcher(this, 27).invoke(item, copy) }
    }
    val searchLauncher =
        ActivitySearchActivity.getLauncher(this) { StrategyTradeBotResultHandler(this, 2).invoke(it) }

    /**
     * Fiat picker built once in setUpViews. Choosing a row stores that currency and reloads the
     * balance.
     */
    var currencySheet: ListViewBottomSheet? = null

    /**
     * Created on the first popup tap and kept, so later taps and the selected-currency collector
     * reuse the same window. It is null until then, and while it is null the collector's row
     * update does nothing.
     */
    var currencyPopWindow: CurrencyPopWindow? = null

    /**
     * Toggled by the eye icon. While true, updateAssetSummary masks the total, the profit and the
     * rate with stars.
     */
    private var balanceHidden = false

    /**
     * A copy of the latest list, refilled by the list collector. The adapter is given its own
     * separate list.
     */
    val items = ArrayList<Any>()

    /**
     * Display currency read by updateAssetSummary to choose the number of decimal places. It stays
     * empty until a selected currency is collected, which gives 2 places.
     */
    var currency = ""

    private var sortField = ""

    /**
     * Replaced by a new sheet on every sort tap.
     */
    var rankFilterSheet: StrategyRankFilterSheet? = null

    override fun setUpViews() {
        binding.run {
            llCurrencySelector.setOnClickListener(ActionClickListener(this@StrategyTradeBotFragment, 19))

            currencySheet =
                ListViewBottomSheet(requireContext()).apply {
                    list =
                        listOf(
                            CurrencySelectionType.CNY.value,
                            CurrencySelectionType.EUR.value,
                            CurrencySelectionType.GBP.value,
                            CurrencySelectionType.JPY.value,
                            CurrencySelectionType.KRW.value,
                            CurrencySelectionType.USD.value,
                            CurrencySelectionType.INR.value,
                        )
                    // position indexes the same list assigned above, so the tapped row's text is
                    // the currency passed on.
                    setOnItemClickListener { _, _, position, _ ->
                        dismiss()
                        viewModel.assetsManager.setSelectedCurrency(list[position])
                        // Called after setSelectedCurrency, so the reload comes after the new
                        // choice is stored.
                        viewModel.getBalance()
                    }
                    setNegButtonText(null)
                }

            ViewUtils.onClick(ivEye) {
                // Only the masking changes, so the summary is redrawn from the current state
                // without a reload.
                balanceHidden = !balanceHidden
                updateAssetSummary()
            }
            list.adapter = adapter
            // The sort text and the sort icon open the same sheet.
            ViewUtils.onClick(tvSort) {
                showRankFilterSheet()
            }
            ViewUtils.onClick(ivSort) {
                showRankFilterSheet()
            }

            // The futures and spot grid tiles open their grid screens.
            ViewUtils.onClick(layoutFuturesGrid) {
                navigationManager.emitRouterScreen(RouterScreen.StrategyFuturesGrid())
            }

            ViewUtils.onClick(layoutWeldaNia) {
                navigationManager.emitRouterScreen(RouterScreen.StrategyWeldaNia())
            }

            // Pulling the header reloads the rank list. The refresh is ended by the event
            // collector in observeData.
            root.setListener(
                object : PullToRefreshLayout.PullToRefreshListener {
                    override fun onHeaderRefresh() {
                        viewModel.getRankList(requireContext())
                    }
                },
            )
        }
    }

    /**
     * Draws from the state's current value rather than from a collected one, so any collector or
     * click can call it. Nothing is written while total assets is null, and the profit line is
     * written only when both totals are present. For example, currency "BTC" gives 8 decimal
     * places, while "USDT" or an empty value gives 2.
     */
    internal fun updateAssetSummary() {
        val profitColor =
            getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
        val lossColor = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_RED900)
        val scale = if (currency == "BTC") 8 else 2
        viewModel.state.value.totalAssetsUsdt()?.let {
            binding.tvTotalAssets.text =
                (FormatUtils.formatWithPattern(it.toDouble(), scale, true, true)).maskWithStars(balanceHidden, )
            viewModel.state.value.todayProfitUsdt()?.let { todayProfitUsdt ->
                var amount =
                    FormatUtils.formatWithPattern(todayProfitUsdt.toDouble(), scale, true, true)
                // Values that isNegative reports as negative keep their own sign and take the loss
                // color. All others get a leading plus and the profit color.
                if (todayProfitUsdt.isNegative) {
                    binding.tvTodayProfit.setTextColor(lossColor)
                } else {
                    amount = "+$amount"
                    binding.tvTodayProfit.setTextColor(profitColor)
                }

                val rate = viewModel.state.value.profitRate()
                // Amount and rate are masked separately, so when the balance is hidden both turn
                // to stars while the space and brackets stay visible.
                binding.tvTodayProfit.text =
                    "${amount.maskWithStars(balanceHidden)} (${(FormatUtils.formatPercent(rate, true)).maskWithStars(balanceHidden)})"
            }
        }
    }

    /**
     * Opens the rank filter sheet on the view model's current filters; its result goes back to the
     * view model and the market picker to the search screen.
     */
    /**
     * The popup is built on the first tap, opened at the first entry, and reused on later taps.
     * The window's own row click only reports whether a currency row was hit, so the row's name
     * is taken here instead.
     */
    fun showCurrencyPopup(anchor: View) {
        // On later taps the existing window is shown as it is, keeping its current selection.
        currencyPopWindow?.let { sheet ->
            sheet.show(anchor, 0, 0)
        } ?: run {
            // Only these two currencies are offered. A row's index here is the position used by
            // the row click and by the collector's 0 or 1.
            val names = listOf("USDT", "BTC")
            val sheet = CurrencyPopWindow(
                requireContext(),
                names.map { PopCurrencyBean(it, isSelect = false, isCurrency = true) },
            ) {}
            sheet.adapter.setOnItemClickListener { _, _, position ->
                currency = names[position]
                sheet.popupWindow.dismiss()
                // currency is set both here and in the view model's assets manager.
                viewModel.assetsManager.setSelectedCurrency(names[position])
            }
            currencyPopWindow = sheet
            // The first row is marked before the window is shown for the first time, and the
            // selected-currency collector may move the mark later.
            sheet.selectPosition(0)
            sheet.show(anchor, 0, 0)
        }
    }

    private fun showRankFilterSheet() {
        // A new sheet is built on each tap and seeded with the view model's current pair, range
        // and rank type, so it opens on the filters that were last applied.
        rankFilterSheet = StrategyRankFilterSheet(
            requireContext(),
            viewModel.selectedPair,
            viewModel.filterMin,
            viewModel.filterMax,
            viewModel.rankType,
            StrategyTradeBotResultHandler(this, 1),
            ViewActionInvoker(this, 6),
        )
        rankFilterSheet?.dialog?.show()
    }

    override fun observeData() {
        val owner = viewLifecycleOwner

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each collector restarts whenever the view resumes again. distinctUntilChanged
                // drops repeated equal values, so each part redraws only when its value changes.
                viewModel.state.map { it.showAmount }.distinctUntilChanged().collect {
                    binding.groupBalance.isVisible = it
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // "USDT" maps to row 0 and any other value to row 1; "BTC", for example, gives 1.
                // currency is set before updateAssetSummary so that the decimal places match the
                // new choice.
                viewModel.state.mapNotNull { it.selectedCurrency }.distinctUntilChanged().collect {
                    currencyPopWindow?.selectPosition(
                        if (it == "USDT") {
                            0
                        } else {
                            1
                        },
                    )
                    currency = it
                    updateAssetSummary()
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.mapNotNull { it.list }.distinctUntilChanged().collect {
                    // items is refilled and the adapter is given a fresh copy through toList, so
                    // later changes to items leave the adapter's rows alone. An empty list shows
                    // the empty text.
                    items.clear()
                    items.addAll(it)
                    binding.tvEmpty.isVisible = it.isEmpty()
                    adapter.items = it.toList()
                    adapter.notifyDataSetChanged()
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A change in either the total or today's profit triggers a full redraw of the
                // summary.
                viewModel.state.map { it.totalAssetsUsdt() }.distinctUntilChanged().collect {
                    updateAssetSummary()
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.map { it.todayProfitUsdt() }.distinctUntilChanged().collect {
                    updateAssetSummary()
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Events are handled only while resumed. Each finished rank load ends the pull to
                // refresh.
                viewModel.eventFlow.collect {
                    binding.root.finishRefresh()
                }
            }
        }

        // Manually created strategies are picked up as soon as the view is started
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission reloads the rank list. Nothing removes duplicates here.
                strategyManager.createManual.collect {
                    viewModel.getRankList(requireContext())
                }
            }
        }

        // Shows the refreshing state once the collectors are launched, and the event collector
        // above ends it.
        binding.root.startRefresh()
    }
}

/** Marks row [position] as the selected one and redraws the rows. */
private fun CurrencyPopWindow.selectPosition(position: Int) {
    // Each row is copied and marked selected only where its index equals position, so a position
    // outside the rows leaves none selected. setNewData replaces the list so the rows redraw.
    adapter.setNewData(adapter.data.mapIndexed { i, bean -> bean.copy(isSelect = i == position) })
}
