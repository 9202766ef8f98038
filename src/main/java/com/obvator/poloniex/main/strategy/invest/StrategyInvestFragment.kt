/*
 * Screen where the user enters an investment amount and optional trigger, take-profit and
 * stop-loss prices for a ranked grid strategy, then confirms it in a sheet. setUpViews attaches
 * InvestActionHandler or StrategyInvestCallback to each view, with an integer code that picks the
 * action. observeData starts one collector per state slice, then seeds the view model from the
 * "item" argument. All screen data lives in the view model's state and changes only through
 * updateState. showCreateConfirmSheet reads state.value synchronously to build the estimate shown
 * before creation.
 */
package com.obvator.poloniex.main.strategy.invest

import android.content.SharedPreferences
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.strategy.StrategyManager
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyInvestBinding
import com.obvator.poloniex.main.strategy.StrategyCreateConfirmSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyTpslPriceSheet
import com.obvator.poloniex.main.strategy.computeStrategyResult
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StrategyInvestFragment :
    BaseFragment<FragmentStrategyInvestBinding, StrategyInvestViewModel>(
        FragmentStrategyInvestBinding::inflate
    ) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var strategyManager: StrategyManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var publicMarketsManager: PublicMarketsManager

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    var tpslPriceSheet: StrategyTpslPriceSheet? = null

    override val fragmentTag: String
        get() = "StrategyInvestFragment"

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only top and bottom padding are applied, from the system bar insets, so content clears
        // the status and navigation bars while keeping full width.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, keeping the
        // focused amount field in view; it is set on the host activity's window, not just this
        // fragment.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // Each InvestActionHandler gets this fragment and a numeric code, and the code alone tells
        // the actions apart, so two views given the same number trigger the same branch.
        binding.ivBack.onClick(InvestActionHandler(this, 3))
        // The unit is the literal "(USDT)" appended to the label, not taken from the item's
        // symbol.
        binding.tvPriceRange.text = getString(R.string.grid_price_range) + "(USDT)"
        binding.tvInvestmentTitle.onClick(InvestActionHandler(this, 11))
        // Works together with the investAmount collector in observeData, whose text comparison
        // keeps the two from feeding each other.
        binding.etAmount.addTextChangedListener(InvestAmountWatcher(this))
        binding.tvAmountLeverage.onClick(InvestActionHandler(this, 12))
        binding.layoutAdvanceTitle.onClick(InvestActionHandler(this, 13))
        binding.tvAvailable.onClick(InvestActionHandler(this, 14))
        binding.tvTrigger.onClick(InvestActionHandler(this, 4))
        binding.tvStop.onClick(InvestActionHandler(this, 5))
        // StrategyInvestCallback serves two listener types here, told apart by code: 0 for the
        // switch and 3 for the seek bar.
        binding.switchButton.setOnCheckedChangedAction(StrategyInvestCallback(this, 0))
        binding.tvCopy.onClick(InvestActionHandler(this, 0))
        binding.cbAgreement.setOnCheckedChangeListener(InvestCheckedListener(this))
        binding.btnConfirm.onClick(InvestActionHandler(this, 1))
        binding.btnReset.onClick(InvestActionHandler(this, 8))
        binding.seekBar.setOnProgressUpdateListener(StrategyInvestCallback(this, 3))
        val agreementColor = getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
        // The colors, keys and handlers lists are parallel: the first key inside the agreement
        // text gets the first color and handler code 9, the second gets code 10.
        TextUtil.setColors(
            binding.tvAgreement,
            listOf(agreementColor, agreementColor),
            listOf(
                getString(R.string.futures_grid_agreement_key),
                getString(R.string.futures_grid_agreement_key_2),
            ),
            getString(R.string.futures_grid_agreement),
            listOf(
                InvestActionHandler(this, 9),
                InvestActionHandler(this, 10)
            )
        )
    }

    /**
     * If no detail is in state, userType is null and the event still goes out with a null "type"
     * value.
     */
    fun trackGridClick(status: String) {
        val statusPair = Pair("status", status)
        val userType = viewModel.state.value.detail?.userType?.toString()
        DataAnalysis.trackEvent(
            "appclick_futuresGrid",
            mapOf(statusPair, Pair("type", userType))
        )
    }

    /**
     * Every block follows one pattern: launched in the view lifecycle scope, suspended below
     * RESUMED and restarted on resume, and filtered by distinctUntilChanged so only changed values
     * touch the views.
     */
    override fun observeData() {
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // A lever of 5 renders as "5X".
                    viewModel.state
                        .mapNotNull { it.detail }
                        .distinctUntilChanged()
                        .collect { item ->
                            binding.tvAmountLeverage.text = "${item.lever}X"
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.state
                        .mapNotNull { it.investAmount }
                        .distinctUntilChanged()
                        .collect { amount ->
                            if (binding.etAmount.text.toString() != amount) {
                                // setText fires the amount TextWatcher and moves the cursor, so
                                // the text is written only when it differs. When the user types
                                // "12" and state becomes "12", the texts match and nothing is
                                // rewritten.
                                binding.etAmount.setText(amount)
                            }
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // mapNotNull drops null, so when triggerPrice becomes null this label keeps
                    // its previous text.
                    viewModel.state
                        .mapNotNull { it.triggerPrice }
                        .distinctUntilChanged()
                        .collect { price ->
                            binding.tvTrigger.text = price
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // The copy button is hidden only for userType 1; all other types show it.
                    viewModel.state
                        .mapNotNull { it.detail?.userType }
                        .distinctUntilChanged()
                        .collect { userType ->
                            binding.tvCopy.isVisible = userType != 1
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // The leverage label is clickable only when risk tiers exist; a null list is
                    // filtered out and leaves the previous enabled state.
                    viewModel.state
                        .mapNotNull { it.riskLimitList }
                        .distinctUntilChanged()
                        .collect { riskLimits ->
                            binding.tvAmountLeverage.isEnabled = riskLimits.isNotEmpty()
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // With tp "30000" and no sl the text is "30000"; with both it is
                    // "30000/25000"; with neither it is empty.
                    viewModel.state
                        .map { listOfNotNull(it.tpPrice, it.slPrice).joinToString("/") }
                        .distinctUntilChanged()
                        .collect { tpslText ->
                            binding.tvStop.text = tpslText
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Confirm is enabled only when investAmount is neither null nor empty,
                    // matching the early return in showCreateConfirmSheet.
                    viewModel.state
                        .map { it.investAmount.isNullOrEmpty() }
                        .distinctUntilChanged()
                        .collect { amountEmpty ->
                            binding.btnConfirm.isEnabled = !amountEmpty
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // As a hint, the latest price shows in the trigger field only while its text
                    // is empty.
                    viewModel.state
                        .mapNotNull { it.latestPrice }
                        .distinctUntilChanged()
                        .collect { latestPrice ->
                            binding.tvTrigger.hint = latestPrice.toString()
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.state
                        .map {
                            // Reset is enabled as soon as any one of trigger, take-profit or
                            // stop-loss holds text.
                            it.triggerPrice.isNullOrEmpty() &&
                                it.tpPrice.isNullOrEmpty() &&
                                it.slPrice.isNullOrEmpty()
                        }
                        .distinctUntilChanged()
                        .collect { nothingToReset ->
                            binding.btnReset.isEnabled = !nothingToReset
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.state
                        .map { it.showAdvance }
                        .distinctUntilChanged()
                        .collect { showAdvance ->
                            binding.layoutAdvanceTitle.isSelected = showAdvance
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.state
                        .mapNotNull { it.kuMexInfo }
                        .distinctUntilChanged()
                        .collect {
                            // The advanced section becomes enabled once kuMexInfo is present;
                            // nothing here disables it again.
                            binding.layoutAdvanceTitle.isEnabled = true
                        }
                }
            }
        }

        // Each emission is a symbol and a price string. Prices for other symbols are ignored, and
        // a price that does not parse becomes a null latestPrice.
        val latestPriceFlow = strategyManager.latestPrice
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    latestPriceFlow.collect { (symbol, price) ->
                        if (symbol == viewModel.state.value.detail?.symbol) {
                            viewModel.updateState { it.copy(latestPrice = price.toDoubleOrNull()) }
                        }
                    }
                }
            }
        }

        val balanceUpdatedFlow = strategyManager.balanceUpdated
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    balanceUpdatedFlow.collect {
                        viewModel.updateState { currentState ->
                            return@updateState currentState
                        }
                    }
                }
            }
        }

        // getInt returns 0 when "copy_source" is missing, so mode is 0 in that case.
        arguments?.getParcelable<RankItem>("item")?.let { item ->
            arguments?.let { args ->
                viewModel.mode = args.getInt("copy_source")
            }
            // The item (detail) has to be in state before prices arrive, because the price collector
            // compares against its symbol and drops everything until then.
            viewModel.updateState { it.copy(detail = item) }
            // Launched in viewModelScope, so this collection is not tied to the view lifecycle and
            // runs until the view model's scope ends.
            viewModel.viewModelScope.launch { viewModel.collectFuturesSymbol(item.symbol) }
            viewModel.getRiskLimit(item.symbol)
            // Cancels any running price job before starting a new one
            viewModel.getLatestPrice(item.symbol)
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy, while the view model is still reachable from this
        // fragment.
        viewModel.clear()
        super.onDestroy()
    }

    /**
     * Returns without showing anything when detail or investAmount is null. Otherwise it gathers
     * the item's grid settings and the user's inputs, computes an optional estimate and opens the
     * confirmation sheet with handler code 2.
     */
    fun showCreateConfirmSheet() {
        val itemDetail = viewModel.state.value.detail ?: return
        // symbolName is shown when present, otherwise the raw symbol.
        val symbol = itemDetail.symbolName ?: itemDetail.symbol
        val trendType = itemDetail.trendType
        val leverage = itemDetail.lever
        val minPriceValue = itemDetail.minPrice
        val maxPriceValue = itemDetail.maxPrice
        val gridNum = itemDetail.gridNum
        val investAmount = viewModel.state.value.investAmount ?: return
        val triggerPrice =
            viewModel.state.value.triggerPrice
        val takePProfitPrice = viewModel.state.value.tpPrice
        val stopLossPrice = viewModel.state.value.slPrice
        val runType = itemDetail.runType

        val kuMexData = viewModel.state.value.kuMexInfo
        val currentState = viewModel.state.value
        // Signed-in users are priced at their own fee rate, guests at the network maximum.
        val feeRate =
            (if (currentState.isLogin == true) currentState.userFeeRate else currentState.maxFeeRate).doubleOrZero()
        val fundingRateValue = if (triggerPrice.isNullOrEmpty()) {
            viewModel.state.value.latestPrice
        } else {
            triggerPrice.toDouble()
        }

        // Last risk tier whose max leverage still covers the chosen leverage
        val mmrItem = viewModel.state.value.riskLimitList?.findLast {
            // With tiers whose maxLever is 100, 50 and 20 and a leverage of 30, the first two
            // match and findLast picks the 50 tier.
            it.maxLever.toInt() >= leverage
        }
        // When the list is null or no tier matches, null is passed through doubleOrZero.
        val mmr = mmrItem?.mMRatio?.toDouble().doubleOrZero()

        // The estimate is computed only when both range bounds are non-empty and kuMexInfo has
        // loaded; otherwise the sheet gets null instead of a result pair. Both bounds must parse
        // as numbers.
        val gridParams = if (
            minPriceValue.isNotEmpty() &&
            maxPriceValue.isNotEmpty() &&
            kuMexData != null
        ) {
            computeStrategyResult(
                trendType,
                runType,
                leverage,
                minPriceValue.toDouble(),
                maxPriceValue.toDouble(),
                gridNum,
                kuMexData,
                investAmount.toDouble(),
                feeRate,
                mmr,
                fundingRateValue,
                viewModel.state.value.getPricePrecision()
            )
        } else {
            null
        }

        // The first and second values of the computed pair reach the sheet as strings;
        // investAmount and the tp/sl/trigger values are passed as the raw text held in state.
        StrategyCreateConfirmSheet(
            requireContext(),
            itemDetail.icon,
            symbol,
            trendType,
            leverage,
            viewModel.state.value.getPricePrecision(),
            minPriceValue,
            maxPriceValue,
            runType,
            gridNum,
            itemDetail.minGridProfitRate.toDouble(),
            itemDetail.maxGridProfitRate.toDouble(),
            investAmount,
            triggerPrice,
            takePProfitPrice,
            stopLossPrice,
            gridParams?.let { it.first.toString() to it.second.toString() },
            false,
            InvestActionHandler(this, 2)
        ).dialog.show()
    }
}
