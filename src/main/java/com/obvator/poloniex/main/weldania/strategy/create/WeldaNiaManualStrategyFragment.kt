/*
 * Runs the screen where a user sets up a manual grid strategy, passing the inputs to a shared view
 * model and drawing the screen from its state and one-off effects. setUpViews starts the session,
 * currency stream and profile loads, then gives each input view a WeldaNiaManualStrategyCallback
 * tagged with its own number. observeData collects the effects and several slices of state while
 * the view is started. Creating runs in this order: the create button asks for the per-order
 * amount, the resulting effect opens a confirm sheet, and confirming calls createStrategy, which
 * answers with a success or error effect. advancedItem carries the advanced stop settings from
 * their dialog into the confirm item.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaManualStrategyBinding
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.weldania.dialog.GridOrderComfirmDialog
import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.dialog.StopGridAdvancedDialog
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaAdvancedItem
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The view binding inflater is handed to BaseFragment, which supplies the binding and viewModel
 * used throughout.
 */
class WeldaNiaManualStrategyFragment : BaseFragment<FragmentWeldaNiaManualStrategyBinding, WeldaNiaStrategyViewModel>(
    FragmentWeldaNiaManualStrategyBinding::inflate,
) {

    /**
     * Shared advanced settings: symbolInfo follows state, the price bounds are copied in just
     * before the advanced dialog opens, and its trigger, stop-loss, take-profit and sellWhenStop
     * values go into every confirm item.
     */
    var advancedItem: WeldaNiaAdvancedItem = WeldaNiaAdvancedItem()

    /**
     * Each collector is launched on the view lifecycle's scope inside repeatOnLifecycle(STARTED),
     * so it stops when the view stops, restarts on start and ends with the view.
     */
    override fun observeData() {
        val effectsFlow = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectsFlow.collect { effect ->
                    when (effect) {
                        is StrategyEffect.ToastError -> {
                            // An empty error message falls back to the nowifi string; errors use
                            // the negative toast icon.
                            showResultToast(effect.message.ifEmpty { getString(R.string.nowifi) }, false)
                        }

                        is StrategyEffect.CreateGridSuccess -> {
                            showResultToast(getString(R.string.grid_create_success), true)
                            // The new grid shows in the lists below at once.
                            (parentFragment as WeldaNiaFragment).viewModel.refreshList()
                        }

                        // The confirm sheet creates the grid with the inputs it summarises.
                        is StrategyEffect.CreateGridDialog -> {
                            // No sheet opens while symbolInfo is null; a missing perOrderAmount
                            // becomes zero, and priceInput and amountInput must be decimal strings
                            // because BigDecimal(String) throws otherwise.
                            viewModel.symbolInfo?.let { symbol ->
                                val item = GridOrderConfirmItem(
                                    symbol, viewModel.amountPrecision, viewModel.minPrice, viewModel.maxPrice,
                                    viewModel.gridCount, effect.perOrderAmount ?: BigDecimal.ZERO, binding.tvProfit.text.toString(),
                                    BigDecimal(viewModel.priceInput), BigDecimal(viewModel.amountInput),
                                    advancedItem.triggerPrice, advancedItem.stopLossPrice, advancedItem.takeProfitPrice, advancedItem.sellWhenStop
                                )
                                // The confirm callback submits the same item object the sheet
                                // displays.
                                GridOrderComfirmDialog(binding.root.context, item) { viewModel.createStrategy(item) }.show()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // mapNotNull drops states without a symbol, and distinctUntilChanged skips repeats of an
        // equal symbol.
        val symbolInfoFlow = viewModel.state.mapNotNull { it.symbolInfo }
            .distinctUntilChanged()
        val symbolInfoOwner = viewLifecycleOwner
        symbolInfoOwner.lifecycleScope.launch {
            symbolInfoOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbolInfoFlow.collect { symbol ->
                    binding.quoteInvestmentView.setCurrencyCode(symbol.quoteCurrencyName)
                    binding.baseInvestmentView.setCurrencyCode(symbol.baseCurrencyName)
                    // Keeps the advanced settings tied to the symbol currently shown.
                    advancedItem.symbolInfo = symbol
                }
            }
        }

        val balanceFlow = viewModel.state.mapNotNull { it.gridCurrencyBalance }
            .distinctUntilChanged()
        val balanceOwner = viewLifecycleOwner
        balanceOwner.lifecycleScope.launch {
            // The balance observer gets the view owner, the STARTED state, the balance flow and
            // this fragment, and is then invoked with the launched coroutine's scope.
            GridBalanceObserver(balanceOwner, Lifecycle.State.STARTED, balanceFlow, this@WeldaNiaManualStrategyFragment)(this)
        }

        // Looks up the minimum by the current quote currency name, reading symbolInfo when each
        // state arrives; a missing entry or a value that is not a BigDecimal becomes null and is
        // dropped.
        val leastTotalInvestmentFlow = viewModel.state.mapNotNull { it.minInvestAmountMap?.get(viewModel.symbolInfo?.quoteCurrencyName) as? BigDecimal }
            .distinctUntilChanged()
        val leastTotalInvestmentOwner = viewLifecycleOwner
        leastTotalInvestmentOwner.lifecycleScope.launch {
            leastTotalInvestmentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                leastTotalInvestmentFlow.collect { leastTotalInvestment ->
                    binding.quoteInvestmentView.minInvestmentAmount = leastTotalInvestment
                }
            }
        }

    }

    /**
     * Marks the view model as not using AI parameters before loading the session, currency stream
     * and profile.
     */
    override fun setUpViews() {
        viewModel.useAiParams = false
        viewModel.loadSession()
        viewModel.streamNtsCurrency()
        viewModel.loadUserProfile()

        binding.gridNumInputView.setHint(
            binding.root.context.getString(R.string.grid_number))

        // The numbers passed with this fragment tell the callbacks which view and action fired.
        binding.investmentCoinView.setCheckAction(WeldaNiaManualStrategyCallback(this, 0))

        // Both investment views refresh the same grid balances when asked.
        binding.quoteInvestmentView.requestBalanceAction = {
            viewModel.refreshGridBalances()
        }

        binding.baseInvestmentView.requestBalanceAction = {
            viewModel.refreshGridBalances()
        }

        binding.quoteInvestmentView.focusChangeAction = WeldaNiaManualStrategyCallback(this, 1)

        binding.baseInvestmentView.focusChangeAction = WeldaNiaManualStrategyCallback(this, 2)

        binding.quoteInvestmentView.inputChangeAction = WeldaNiaManualStrategyCallback(this, 3)

        binding.baseInvestmentView.inputChangeAction = WeldaNiaManualStrategyCallback(this, 4)

        binding.quoteInvestmentView.availableClickAction = WeldaNiaManualStrategyCallback(this, 5)

        binding.baseInvestmentView.availableClickAction = WeldaNiaManualStrategyCallback(this, 6)

        // Empty text clears the price to zero.
        binding.lowerPriceView.setInputChangeAction(WeldaNiaManualStrategyCallback(this, 9))

        binding.higherPriceView.setInputChangeAction(WeldaNiaManualStrategyCallback(this, 10))

        binding.gridNumInputView.setScale(0)

        binding.gridNumInputView.modeChangeAction = WeldaNiaManualStrategyCallback(this, 11)

        binding.gridNumInputView.inputChangeAction = WeldaNiaManualStrategyCallback(this, 12)

        binding.tvAdvanced.setOnClickListener {
            // A null haveLogin counts as signed out, so the dialog needs an explicit true.
            if (viewModel.state.value.haveLogin != true) {
                launchLogin()
                return@setOnClickListener
            }
            // Copies the current bounds so the dialog checks stop prices against the prices
            // entered now.
            advancedItem.lowerPrice = viewModel.minPrice
            advancedItem.upperPrice = viewModel.maxPrice
            StopGridAdvancedDialog(binding.root.context, advancedItem, WeldaNiaManualStrategyCallback(this, 8)).show()
        }

        // A signed-in user gets the per-order amount, whose effect opens the confirm sheet.
        binding.btCreate.setOnClickListener {
            // Only an explicit true proceeds; null or false opens login.
            if (viewModel.state.value.haveLogin == true) {
                viewModel.loadPerOrderAmount()
            } else {
                launchLogin()
            }
        }
    }

    /**
     * Returns "--" when the grid number or either price text is empty, either bound is zero, the
     * grid count is zero or fee info is absent; otherwise it returns a range or a single
     * percentage.
     */
    fun formatProfitText(): String {
        if (binding.gridNumInputView.numberInput.isEmpty() ||
            binding.lowerPriceView.priceInput.isEmpty() ||
            binding.higherPriceView.priceInput.isEmpty() ||
            viewModel.maxPrice.compareTo(BigDecimal.ZERO) == 0 ||
            viewModel.minPrice.compareTo(BigDecimal.ZERO) == 0 ||
            viewModel.gridCount == 0 ||
            viewModel.state.value.spotFeeRateInfo == null
        ) {
            return "--"
        }
        val upperLimit = viewModel.maxPrice
        val lowerLimit = viewModel.minPrice
        val gridCount = viewModel.gridCount
        // The maker rate passes through Double, so BigDecimal(feeRatio) below carries that
        // double's exact binary value.
        val feeRatio = viewModel.state.value.spotFeeRateInfo!!.makerRate.toDouble()

        // Precision 2 takes the equal-step formula; for upper 110, lower 100, 10 grids and fee
        // 0.001, the step 10/1100 truncates to 0.00909090, and 1.00909090 × 0.998001 − 1 gives
        // about 0.71%.
        return if (viewModel.amountPrecision == 2) {
            // Per-grid profit rate at the upper and at the lower price, after the maker fee on buy and sell
            val minProfit =
                ((upperLimit - lowerLimit).divide(
                    BigDecimal(gridCount).multiply(upperLimit),
                    8,
                    RoundingMode.DOWN
                ) + BigDecimal.ONE) * (BigDecimal.ONE - BigDecimal(feeRatio)).pow(
                    2
                ) - BigDecimal.ONE

            // The same step is taken over the lower price, so this is the larger rate; with the
            // numbers above, 10/1000 = 0.01 and 1.01 × 0.998001 − 1 gives about 0.80%.
            val maxProfit =
                ((upperLimit - lowerLimit).divide(
                    BigDecimal(gridCount).multiply(lowerLimit),
                    8,
                    RoundingMode.DOWN
                ) + BigDecimal.ONE) * (BigDecimal.ONE - BigDecimal(feeRatio)).pow(
                    2
                ) - BigDecimal.ONE

            // The two rates are joined with "~", smallest first.
            FormatUtils.formatSignedPercent(minProfit.toDouble(), false) + "~" +
                FormatUtils.formatSignedPercent(maxProfit.toDouble(), false)
        } else {
            // Per-grid profit rate for a constant price ratio between grids, minus the maker fee on both sides
            val baseRate = upperLimit.divide(lowerLimit, 8, RoundingMode.DOWN).toDouble()
            // 1/gridCount is truncated to 8 places before the root is taken; with 110/100 and 10
            // grids, 1.1^0.1 ≈ 1.009577.
            val power = BigDecimal.ONE.divide(
                BigDecimal.valueOf(gridCount.toLong()),
                8,
                RoundingMode.DOWN
            ).toDouble()
            // The fee is subtracted twice as a plain amount, so the example gives 1.009577 − 1 −
            // 0.002 ≈ 0.76%.
            val exponentialProfit =
                BigDecimal(
                    Math.pow(
                        baseRate,
                        power
                    ).toString()
                ) - BigDecimal.ONE - BigDecimal(2 * feeRatio)

            FormatUtils.formatSignedPercent(exponentialProfit.toDouble(), false)
        }
    }

    /**
     * Opens the native login flow on the hosting activity, for both the advanced and create
     * buttons.
     */
    fun launchLogin() {
        launchLogin(LoginLauncher.Native(activity))
    }

    /**
     * flag picks the positive or negative icon; both toasts are short.
     */
    fun showResultToast(s: String, flag: Boolean) {
        if (flag) {
            PoloToast.show(
                binding.root.context,
                s,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive,
            )
        } else {
            PoloToast.show(
                binding.root.context,
                s,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative,
            )
        }
    }
}
