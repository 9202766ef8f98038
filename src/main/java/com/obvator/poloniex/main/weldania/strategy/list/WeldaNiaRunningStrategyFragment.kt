/*
 * Shows the running strategies in a child tab of WeldaNiaFragment and keeps that list in step with
 * both its own view model and the parent's. setUpViews takes the parent's symbol as the filter,
 * asks for the first load, attaches the adapter and starts session observation. observeData starts
 * five collectors, each tied to the view lifecycle while it is at least STARTED. When the parent's
 * symbol changes, the filter is reset and the list reloaded; list states go to the adapter and the
 * order count goes to the parent's first tab title. Effects become toasts, reloads or a profit
 * withdrawal dialog, and onDestroy cancels the view model's jobs.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import android.content.SharedPreferences
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaRunningStrategyBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaWithdrawProfitDialog
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.adapter.StrategyListAdapter
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WeldaNiaRunningStrategyFragment :
    BaseFragment<FragmentWeldaNiaRunningStrategyBinding, WeldaNiaRunningStrategyViewModel>({
            layoutInflater, container, attachToParent ->
    FragmentWeldaNiaRunningStrategyBinding.inflate(
        layoutInflater,
        container,
        attachToParent
    )
}) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var publicMarketsManager: PublicMarketsManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    // Built on first use in setUpViews, once the row callbacks can reach this fragment's view
    // model and navigation.
    private val strategyListAdapter by lazy {
        WeldaNiaDetailLambda(this, 5).invoke() as StrategyListAdapter
    }

    // Only the bottom inset is used. The list keeps its other paddings and takes the navigation
    // bar height as bottom padding, so the last row can scroll clear of the bar; the status bar
    // height is ignored.
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int, navigationBarHeight: Int
    ) {
        binding.list.setPadding(
            binding.list.paddingLeft,
            binding.list.paddingTop,
            binding.list.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        // States without a list are dropped, and a list equal to the previous one is not rendered
        // again.
        val listFlow = viewModel.state.mapNotNull { it.showData }.distinctUntilChanged()
        val listOwner = viewLifecycleOwner
        listOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts over when it returns
            // there.
            listOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listFlow.collectLatest {
                    strategyListAdapter.items = it
                    // Every row is redrawn. With the item animator removed in setUpViews, this
                    // causes no change animation.
                    strategyListAdapter.notifyDataSetChanged()
                }
            }
        }

        // Null counts are skipped. A count of 3 gives the running_strategy title followed by
        // "(3)".
        val countFlow = viewModel.state.mapNotNull { it.orderNum }.distinctUntilChanged()
        val countOwner = viewLifecycleOwner
        countOwner.lifecycleScope.launch {
            countOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                countFlow.collectLatest {
                    // Assumes this fragment is always a child of WeldaNiaFragment; any other host
                    // makes this cast throw. The same holds wherever the parent is cast below.
                    val parent = parentFragment as WeldaNiaFragment
                    // -1 shows the title without a count
                    val text =
                        if (it == -1) binding.root.context.getString(R.string.running_strategy) else "${
                            binding.root.context.getString(R.string.running_strategy)
                        }(${it})"
                    // Only tab 0 is updated. If it is missing, nothing changes, and a custom tab
                    // view gets the same text written into its tv_title.
                    val tab = parent.binding.listTablayout.getTabAt(0)
                    if (tab != null) {
                        tab.text = text
                        val customView = tab.customView
                        if (customView != null) {
                            val title: TextView = customView.findViewById(R.id.tv_title)
                            title.text = tab.text
                        }
                    }
                }
            }
        }

        // Only RefreshStrategyListSymbol from the parent is acted on; every other parent effect is
        // ignored here.
        val parentEffects = (parentFragment as WeldaNiaFragment).viewModel.effects
        val parentEffectsOwner = viewLifecycleOwner
        parentEffectsOwner.lifecycleScope.launch {
            parentEffectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an effect if a newer one arrives before it
                // finishes.
                parentEffects.collectLatest { effect ->
                    when (effect) {
                        is StrategyEffect.RefreshStrategyListSymbol -> {
                            viewModel.refreshStrategies()
                        }
                        else -> {

                        }
                    }
                }
            }
        }

        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest { effect ->
                    when (effect) {
                        is StrategyEffect.ToastError -> {
                            // An empty message falls back to the unknown_error string.
                            PoloToast.show(
                                binding.root.context,
                                effect.message.ifEmpty { requireContext().getString(R.string.unknown_error) },
                                PoloToast.Duration.SHORT,
                                R.drawable.design_svg_polotoast_negative
                            )
                        }

                        is StrategyEffect.EndWeldaNiaSuccess -> {
                            // The list is reloaded so that it reflects the strategy that just
                            // ended.
                            viewModel.refreshStrategies()
                        }

                        is StrategyEffect.WeldaNiaMaxWithdrawalEffect -> {
                            // The dialog gets the strategy id, its maximum withdrawal, the markets
                            // manager and the theme flag. On confirm it hands the amount to
                            // withdrawProfit as a plain decimal string, so no exponent form such
                            // as 1E-8 is passed on.
                            WeldaNiaWithdrawProfitDialog(
                                requireContext(),
                                effect.strategyId,
                                effect.weldaNiaMaxWithdrawal,
                                publicMarketsManager,
                                sharedPreferences.isDarkThemeEnabled()
                            ) { strategyId, currency, amount ->
                                viewModel.withdrawProfit(strategyId, currency, amount.toPlainString())
                            }.show()
                        }
                        else -> {}
                    }
                }
            }
        }

        // This follows the parent's selected symbol. Null symbols and repeats of the same symbol
        // are skipped.
        val filterFlow = (parentFragment as WeldaNiaFragment).viewModel.state
            .mapNotNull { it.symbolInfo?.symbol }.distinctUntilChanged()
        val filterOwner = viewLifecycleOwner
        filterOwner.lifecycleScope.launch {
            filterOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                filterFlow.collectLatest {
                    // The filter is set before the refresh so that the reload uses the new symbol.
                    viewModel.filterCurrency = it
                    viewModel.refreshStrategies()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Jobs are cancelled when the fragment is destroyed, not when its view is, so view model
        // work survives a view being recreated.
        viewModel.cancelJobs()
    }

    override fun setUpViews() {
        // Row change animations are turned off, which pairs with the full redraw in observeData.
        binding.list.itemAnimator = null
        // The filter is seeded from the parent's current symbol so that the first load is already
        // filtered.
        viewModel.filterCurrency = (parentFragment as WeldaNiaFragment).viewModel.symbolName
        viewModel.refreshStrategies()
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = strategyListAdapter
        viewModel.observeSession()
    }

}
