/*
 * Shows the price reminder rules for one symbol and lets the user delete a rule or open a screen
 * to create one. setUpViews copies the fragment arguments into the view model and asks it for the
 * symbol's info. observeData then collects the view model's state flow: the showData list feeds
 * the adapter, and the success and error fields each raise a toast. Delete requests go from the
 * adapter callback to viewModel.deleteRule, and create requests from the adapter or the button go
 * through openTickerFragment to a spot or a futures reminder screen. onResume shows a tips banner
 * whenever app notifications are off.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.databinding.FragmentSymbolReminderInfoBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter
import com.obvator.poloniex.main.ticketreminder.viewmodel.SymbolReminderInfoViewModel
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SymbolReminderInfoFragment :
    BaseFragment<FragmentSymbolReminderInfoBinding, SymbolReminderInfoViewModel>(FragmentSymbolReminderInfoBinding::inflate) {
    /**
     * Set from the "symbol" argument in setUpViews and passed on to the create screens; it stays
     * empty if the argument is absent.
     */
    var symbol = ""
    /**
     * Chooses between the spot and futures create screens in openTickerFragment; it defaults to
     * true when the "is_spot" argument is missing.
     */
    var isSpot = true

    /**
     * Built on first access in setUpViews; the delete callback does nothing when the adapter hands
     * it a null detail.
     */
    private val listAdapter by lazy {
        ReminderInfoListAdapter(
            deleteAction = { detail -> detail?.let { viewModel.deleteRule(it.priceId) } },
            createAction = { openTickerFragment() },
        )
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        // These reads must happen before any call to openTickerFragment, because that method uses
        // both fields.
        isSpot = arguments?.getBoolean("is_spot", true) ?: true
        symbol = arguments?.getString("symbol", "") ?: ""
        viewModel.symbol = symbol
        viewModel.isFuture = isSpot
        // Called only after the symbol is assigned, so the view model queries the right symbol.
        viewModel.getSymbolInfo()
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = listAdapter
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.ivClose.setOnClickListener {
            requireActivity().finish()
        }
        binding.tvOpenNotice.setOnClickListener {
            findNavController().navigate(R.id.to_tickerNoticeConfigFragment)
        }
        binding.btCreateReminder.setOnClickListener {
            openTickerFragment()
        }
        binding.ivList.setOnClickListener {
        }
    }

    /**
     * Both branches log the same event name and differ only in the market label ("Spot" or
     * "Futures") and the fragment class. Each passes the symbol with source "TickerList". If
     * CommonController.openFragment is null the safe call skips opening, but the event is still
     * tracked.
     */
    fun openTickerFragment() {
        if (isSpot) {
            DataAnalysis.trackEvent(
                "appView_creatTicker",
                TicketReminderAnalysisHelp.buildBaseParams("TickerList", "Spot", symbol)
            )
            val fragment = SpotTickerReminderFragment().apply {
                arguments = Bundle().apply {
                    putString("symbol", symbol)
                    putString("source", "TickerList")
                }
            }
            fragment.let {
                CommonController.openFragment?.invoke(it)
            }
        } else {
            DataAnalysis.trackEvent(
                "appView_creatTicker",
                TicketReminderAnalysisHelp.buildBaseParams("TickerList", "Futures", symbol)
            )
            val fragment = FutureTickerReminderFragment().apply {
                arguments = Bundle().apply {
                    putString("symbol", symbol)
                    putString("source", "TickerList")
                }
            }
            fragment.let {
                CommonController.openFragment?.invoke(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once at setup, so the banner updates when the user
        // comes back after changing notification settings.
        if (PoloFirebaseMessagingService.areAppNotificationsEnabled(binding.root.context)) {
            binding.clTipsContainer.isVisible = false
        } else {
            binding.clTipsContainer.isVisible = true
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged stops the toast from repeating when other state fields change.
            // Clearing the field to null afterwards lets the next success count as a new value, so
            // true → null → true gives two toasts.
            viewModel.state.map { it.deleteRuleSuccess }.distinctUntilChanged().collectLatest {
                if (it == null) {
                    return@collectLatest
                }
                PoloToast.show(
                    binding.root.context,
                    binding.root.context.getString(R.string.deleted_successfully),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
                // Clear the one-shot messages so they are not shown again
                viewModel.mutableState.update {
                    it.copy(
                        netMsg = null,
                        deleteRuleErrorMSg = null,
                        deleteRuleSuccess = null
                    )
                }
            }
        }

        lifecycleScope.launch {
            // Null means no message. An empty message is replaced by the no_network text, and the
            // create button is shown again.
            viewModel.state.map { it.netMsg }.distinctUntilChanged().collectLatest {
                if (it == null) {
                    return@collectLatest
                }
                binding.btCreateReminder.isVisible = true
                PoloToast.show(
                    binding.root.context,
                    it.ifEmpty { binding.root.context.getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }

        lifecycleScope.launch {
            // Handled the same way as netMsg: null is skipped, and an empty text falls back to the
            // no_network string.
            viewModel.state.map { it.deleteRuleErrorMSg }.distinctUntilChanged().collectLatest {
                if (it == null) {
                    return@collectLatest
                }
                binding.btCreateReminder.isVisible = true
                PoloToast.show(
                    binding.root.context,
                    it.ifEmpty { binding.root.context.getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }

        lifecycleScope.launch {
            // mapNotNull skips states whose list is not loaded yet, so the adapter only gets real
            // lists.
            viewModel.state.mapNotNull { it.showData }.distinctUntilChanged().collectLatest {
                listAdapter.submitItems(it)
                // The button is hidden only when the list has exactly one item. For example, 0 or
                // 2 items show it and 1 item hides it.
                binding.btCreateReminder.isVisible = it.size != 1
            }
        }
    }

    companion object
}
