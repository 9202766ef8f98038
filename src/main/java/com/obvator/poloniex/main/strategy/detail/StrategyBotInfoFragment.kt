/*
 * Shows a strategy bot's current position in text views and keeps them updated. setUpViews
 * attaches a refresh listener to the root view and a click action to the price range view.
 * observeData starts several collectors on the view lifecycle that run only while the view is
 * RESUMED. Each distinct non-null position from the view model's state goes to updatePosition.
 * updatePosition also reads price precision and base currency from the parent
 * StrategyBotDetailFragment's state at that moment.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.velrivex.poloniex.domain.strategy.StrategyPosition
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotInfoBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StrategyBotInfoFragment : BaseFragment<FragmentStrategyBotInfoBinding, StrategyBotInfoViewModel>(
    FragmentStrategyBotInfoBinding::inflate
) {
    /**
     * Must be assigned before tvPriceRange is clicked; otherwise the click handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strategyDetail: StrategyDetail

    override fun setUpViews() {
        binding.root.setListener(StrategyBotInfoRefreshListener(this))
        // The action is built and invoked on each click, so it uses whatever strategyDetail holds
        // at click time.
        ViewUtils.onClick(binding.tvPriceRange) { StrategyDetailAction(this, strategyDetail, 1)() }
    }

    override fun observeData() {
        // mapNotNull drops states that have no position, and distinctUntilChanged skips a
        // re-render when consecutive positions are equal.
        val positions = viewModel.state.mapNotNull { it.position }.distinctUntilChanged()
        val positionsOwner = viewLifecycleOwner
        positionsOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view leaves RESUMED and restarts
            // it when the view resumes.
            positionsOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                positions.collect {
                    updatePosition(it)
                }
            }
        }

        val updates = viewModel.positionUpdates
        val updatesOwner = viewLifecycleOwner
        updatesOwner.lifecycleScope.launch {
            updatesOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeUnitFlow(updates, this@StrategyBotInfoFragment)
            }
        }

        val positionFlow = viewModel.positionFlow
        val positionFlowOwner = viewLifecycleOwner
        positionFlowOwner.lifecycleScope.launch {
            positionFlowOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Keeps this flow collected while the view is resumed, without using its values.
                positionFlow.collect { }
            }
        }

        val detailFragment = parentFragment
        // This collector is started only when the fragment is hosted inside
        // StrategyBotDetailFragment.
        if (detailFragment is StrategyBotDetailFragment) {
            val kuMexInfos = detailFragment.viewModel.state.mapNotNull { it.kuMexInfo }.distinctUntilChanged()
            val detailOwner = viewLifecycleOwner
            detailOwner.lifecycleScope.launch {
                detailOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    kuMexInfos.collect { }
                }
            }
        }
    }

    private fun updatePosition(position: StrategyPosition) {
        val decimalSet = 8
        val symbol = ""
        // info is null when the parent is another fragment type or has no kuMexInfo. In that case
        // prices fall back to 8 decimals and the currency suffix is empty.
        val info = (parentFragment as? StrategyBotDetailFragment)?.viewModel?.state?.value?.kuMexInfo
        val pricePrecision = info?.contractPricePrecision() ?: decimalSet
        val coinBase = info?.baseCurrencySafe ?: symbol

        binding.tvUnrealisedPl.text = "${if (position.unrealProfit.isNotEmpty()) FormatUtils.formatWithPattern(
            position.unrealProfit.toDouble(),
            decimalSet,
            true,
            true
        ) else "0"} USDT"

        // An empty amount shows "0". If formatLocalizedNumber returns null, the placeholder string
        // is shown, still followed by the currency.
        binding.tvCurrentPosition.text = "${if (position.positionAmount.isNotEmpty()) FormatUtils.formatLocalizedNumber(position.positionAmount) ?: getString(
            R.string.default_empty_data
        ) else "0"} $coinBase"

        // Margin is shown with 2 decimals. An empty margin shows the placeholder with no USDT
        // unit.
        binding.tvPositionMargin.text = if (position.positionMargin.isNotEmpty()) "${FormatUtils.formatWithPattern(
            position.positionMargin.toDouble(),
            2,
            true,
            true
        )} USDT" else getString(R.string.default_empty_data)

        // The risk rate is shown as a percentage with no unit suffix.
        binding.tvRadio.text = if (position.riskRate.isNotEmpty()) FormatUtils.formatPercent(position.riskRate.toDouble(), false) else getString(
            R.string.default_empty_data
        )

        // The liquidation price, average price and last price all use the contract's price
        // precision.
        binding.tvEstPrice.text = if (position.liquidationPrice.isNotEmpty()) "${FormatUtils.formatWithPattern(
            position.liquidationPrice.toDouble(),
            pricePrecision,
            true,
            true
        )} USDT" else getString(R.string.default_empty_data)

        binding.tvAvgPrice.text =if (position.openPrice.isNotEmpty()) "${FormatUtils.formatWithPattern(
            position.openPrice.toDouble(),
            pricePrecision,
            true,
            true
        )} USDT" else getString(R.string.default_empty_data)

        binding.tvLastPrice.text = if (position.marketPrice.isNotEmpty()) "${FormatUtils.formatWithPattern(
            position.marketPrice.toDouble(),
            pricePrecision,
            true,
            true
        )} USDT" else getString(R.string.default_empty_data)
    }
}
