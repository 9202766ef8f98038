/*
 * Shows a list of ticker price-reminder rules for spot or futures trading and lets the user
 * create, edit or delete them. setUpViews reads the mode from the arguments, starts the first
 * load, and wires up the list, the create button and pull-to-refresh. observeData collects single
 * fields of viewModel.state: the rule list, delete results, network messages and a stop-refresh
 * flag. Each handled one-shot result is followed by viewModel.clearList(). The size of the list
 * sets whether the create button and the parent container's manage control are shown, and every
 * create or edit path goes through openTickerReminder.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentReminderRuleListBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.search.SymbolSearchFragment
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderInfoListViewModel
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class ReminderInfoListFragment : BaseFragment<FragmentReminderRuleListBinding, ReminderInfoListViewModel>(
    FragmentReminderRuleListBinding::inflate
) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Starts as spot and is replaced in setUpViews from the "is_spot" argument. It picks the
     * reminder screen and the analytics label, and it is passed to the parent's setManageVisible.
     */
    var isSpot = true

    /**
     * Built lazily, on first use in setUpViews. Delete ignores a null detail and deletes by
     * priceId. Create opens symbol search, and the chosen pair's symbol, or "" if there is none,
     * goes to openTickerReminder. Edit uses the row's currentSymbol in the same way.
     */
    private val adapter by lazy {
        ReminderInfoListAdapter(
            deleteAction = { detail -> detail?.let { viewModel.deleteRule(it.priceId) } },
            createAction = {
                val symbolSearchFragment = SymbolSearchFragment()
                // Futures are searched only when the list is not a spot list.
                symbolSearchFragment.arguments = Bundle().apply {
                    // Search settings: no current selection, not the full list, and type 1.
                    putString("param_current_selected", "")
                    putBoolean("is_future", !isSpot)
                    putBoolean("show_all", false)
                    putInt("type", 1)
                }
                symbolSearchFragment.onPairSelected = { pair -> openTickerReminder(pair?.symbol ?: "") }
                CommonController.openFragment?.invoke(symbolSearchFragment)
            },
            editAction = { title -> openTickerReminder(title.currentSymbol ?: "") },
        )
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the navigation bar height is applied here, as bottom padding; the status bar height
        // is not used.
        binding.root.updatePadding(bottom = navigationBarHeight)
    }

    /**
     * Both branches do the same things with different values: an analytics event labelled "Spot"
     * or "Future", then the matching reminder fragment opened with source "TickerList". The symbol
     * is "" when it comes from the create button.
     */
    fun openTickerReminder(symbol: String) {
        if (isSpot) {
            DataAnalysis.trackEvent(
                "appView_creatTicker",
                TicketReminderAnalysisHelp.buildBaseParams("TickerList", "Spot", symbol)
            )
            val fragment = SpotTickerReminderFragment()
            val bundle = Bundle().apply {
                putString("symbol", symbol)
                putString("source", "TickerList")
            }
            fragment.arguments = bundle
            CommonController.openFragment?.invoke(fragment)

        } else {
            DataAnalysis.trackEvent(
                "appView_creatTicker",
                TicketReminderAnalysisHelp.buildBaseParams("TickerList", "Future", symbol)
            )
            val fragment = FutureTickerReminderFragment()
            val bundle = Bundle().apply {
                putString("symbol", symbol)
                putString("source", "TickerList")
            }
            fragment.arguments = bundle
            CommonController.openFragment?.invoke(fragment)
        }
    }


    /**
     * Each collector maps out one field and uses distinctUntilChanged, so an unchanged value does
     * not run its toast again.
     */
    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state.map {
                it.deleteRuleSuccess
            }.distinctUntilChanged().collectLatest {
                // A null value means no delete result is waiting.
                it?.let {
                    PoloToast.show(
                        binding.root.context,
                        text = binding.root.context.getString(R.string.deleted_successfully),
                        duration = PoloToast.Duration.SHORT,
                        iconId = R.drawable.design_svg_polotoast_positive
                    )
                    //clear
                    viewModel.clearList()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map {
                it.netMsg
            }.distinctUntilChanged().collectLatest {
                // A network message ends the refresh, shows the create button and hides the manage
                // control. An empty message falls back to the no_network string.
                it?.let {
                    binding.pullToRefreshLayout.finishRefresh()
                    binding.btCreateReminder.visibility = View.VISIBLE
                    (parentFragment as ReminderRuleListContainerFragment).apply {
                        // Assumes the parent is ReminderRuleListContainerFragment; any other
                        // parent throws ClassCastException, as do the other casts below.
                        setManageVisible(isSpot, false)
                    }
                    PoloToast.show(
                        binding.root.context,
                        if (it.isEmpty()) binding.root.context.getString(R.string.no_network) else it,
                        PoloToast.Duration.SHORT,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                    //clear
                    viewModel.clearList()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map {
                it.deleteRuleErrorMSg
            }.distinctUntilChanged().collectLatest {
                // A failed delete shows the create button again but does not touch the refresh
                // spinner or the manage control.
                it?.let {
                    binding.btCreateReminder.visibility = View.VISIBLE
                    PoloToast.show(
                        binding.root.context,
                        if (it.isEmpty()) binding.root.context.getString(R.string.no_network) else it,
                        PoloToast.Duration.SHORT,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                    //clear
                    viewModel.clearList()
                }
            }
        }

        lifecycleScope.launch {
            // mapNotNull skips null lists, so a null showData never empties the adapter.
            viewModel.state.mapNotNull { it.showData }.distinctUntilChanged().collectLatest { tickerList ->
                binding.pullToRefreshLayout.finishRefresh()
                adapter.submitItems(tickerList)
                // Exactly one item hides the create button and the manage control. Zero, two or
                // more items show both; for example, a size of 2 goes to the else branch.
                if (tickerList.size == 1) {
                    binding.btCreateReminder.visibility = View.GONE
                    (parentFragment as ReminderRuleListContainerFragment).apply {
                        setManageVisible(isSpot, false)
                    }
                } else {
                    binding.btCreateReminder.visibility = View.VISIBLE
                    (parentFragment as ReminderRuleListContainerFragment).apply {
                        setManageVisible(isSpot, true)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.stopRefresh }.collectLatest {
                // A false value is ignored; only true stops the spinner and clears.
                if (it) {
                    binding.pullToRefreshLayout.finishRefresh()
                    //clear
                    viewModel.clearList()
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the size rule for the manage control only, so the parent is set again when this
        // page resumes. Nothing happens while showData is null.
        viewModel.state.value.showData?.let {
            if (it.size == 1) {
                (parentFragment as ReminderRuleListContainerFragment).apply {
                    setManageVisible(isSpot, false)
                }
            } else {
                (parentFragment as ReminderRuleListContainerFragment).apply {
                    setManageVisible(isSpot, true)
                }
            }
        }
    }


    override fun setUpViews() {
        // If there are no arguments or the key is missing, the list is treated as spot.
        isSpot = arguments?.getBoolean("is_spot", true) ?: true
        viewModel.isFutures = isSpot

        // Pull-to-refresh calls this same loader again.
        viewModel.loadSymbolInfo()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = this@ReminderInfoListFragment.adapter
        }

        binding.btCreateReminder.setOnClickListener {
            // The button is hidden before leaving. It comes back only through the showData,
            // network-message or delete-error collectors.
            binding.btCreateReminder.visibility = View.GONE
            openTickerReminder("")
        }

        binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                Timber.d("onHeaderRefresh")
                viewModel.loadSymbolInfo()

            }
        })
    }

}
