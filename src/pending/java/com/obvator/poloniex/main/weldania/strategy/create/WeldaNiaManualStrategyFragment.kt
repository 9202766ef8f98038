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
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaAdvancedItem
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WeldaNiaManualStrategyFragment : BaseFragment<FragmentWeldaNiaManualStrategyBinding, WeldaNiaStrategyViewModel>(
    FragmentWeldaNiaManualStrategyBinding::inflate,
) {

    var advancedItem: WeldaNiaAdvancedItem = WeldaNiaAdvancedItem()

    override fun observeData() {
        val effectsFlow = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // effects emitted while stopped are not shown by this collector.
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectsFlow.collect { effect ->
                    when (effect) {
                        is WeldaNiaStrategyViewEffect.ShowResultToast -> {
                            showResultToast(effect.message, effect.positive)
                        }

                        else -> {}
                    }
                }
            }
        }

        // distinctUntilChanged skips rebinding when a new state carries the same symbol info.
        val symbolInfoFlow = viewModel.state.mapNotNull { it.symbolInfo }
            .distinctUntilChanged()
        val symbolInfoOwner = viewLifecycleOwner
        symbolInfoOwner.lifecycleScope.launch {
            symbolInfoOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbolInfoFlow.collect { symbol ->
                    binding.quoteInvestmentView.assetText =
                        "${symbol.stableCurrencyName.orEmpty().uppercase()} ${getString(R.string.weldania_spot_available)}"
                    binding.baseInvestmentView.assetText =
                        "${symbol.baseCurrencyName.orEmpty().uppercase()} ${getString(R.string.weldania_spot_available)}"
                    // advancedItem gets the symbol info and latest price from these collectors,
                    // and is passed as is to the advanced screen.
                    advancedItem.symbolInfo = symbol
                }
            }
        }

        // The price is looked up by the symbol id in the view model's current state value, not by
        // the id of the emitted state.
        val symbolPriceFlow = viewModel.state.mapNotNull { it.symbolPriceMap[viewModel.state.value.symbolId] }
            .distinctUntilChanged()
        val symbolPriceOwner = viewLifecycleOwner
        symbolPriceOwner.lifecycleScope.launch {
            symbolPriceOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbolPriceFlow.collect { symbolLatestPrice: BigDecimal ->
                    advancedItem.symbolLatestPrice = symbolLatestPrice
                }
            }
        }

        // This runs in the fragment's scope rather than the view's and outside repeatOnLifecycle,
        // so it keeps collecting while stopped until the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.setAuthPark.collect {
                launchLogin()
            }
        }

        val balanceFlow = viewModel.state.mapNotNull { it.spotBalanceInfo }
            .distinctUntilChanged()
        val balanceOwner = viewLifecycleOwner
        balanceOwner.lifecycleScope.launch {
            balanceOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                balanceFlow.collect { weldaNiaBalance ->
                    binding.baseInvestmentView.balance = weldaNiaBalance.baseCurrencyBalance
                    binding.quoteInvestmentView.balance = weldaNiaBalance.quoteCurrencyBalance
                }
            }
        }

        val leastTotalInvestmentFlow = viewModel.state.mapNotNull { it.leastTotalInvestment }
            .distinctUntilChanged()
        val leastTotalInvestmentOwner = viewLifecycleOwner
        leastTotalInvestmentOwner.lifecycleScope.launch {
            leastTotalInvestmentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                leastTotalInvestmentFlow.collect { leastTotalInvestment ->
                    binding.quoteInvestmentView.leastTotalInvestment = leastTotalInvestment
                }
            }
        }

        val upperLowerFlow = viewModel.state.mapNotNull { it.upperLowerChange }
            .distinctUntilChanged()
        val upperLowerOwner = viewLifecycleOwner
        upperLowerOwner.lifecycleScope.launch {
            upperLowerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // maxPrice and minPrice are stored before formatProfitText runs, since it reads
                // them from the view model.
                upperLowerFlow.collect { upperLowerChange ->
                    viewModel.maxPrice = upperLowerChange.first()
                    viewModel.minPrice = upperLowerChange.second
                    binding.tvProfit.text = formatProfitText()
                }
            }
        }

        val gridCountFlow = viewModel.state.mapNotNull { it.gridCountChange }
            .distinctUntilChanged()
        val gridCountOwner = viewLifecycleOwner
        gridCountOwner.lifecycleScope.launch {
            gridCountOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gridCountFlow.collect { gridCountChange ->
                    viewModel.gridCount = gridCountChange
                    binding.tvProfit.text = formatProfitText()
                }
            }
        }
    }

    override fun setUpViews() {
        // AI parameters are switched off before the session and the profile load.
        viewModel.useAiParams = false
        viewModel.loadSession()
        viewModel.streamNtsCurrency()
        viewModel.loadUserProfile()

        binding.gridNumInputView.hint =
            binding.root.context.getString(R.string.grid_number)

        // When checked, this loads the coin price; when unchecked, it reloads account and balance
        // data.
        binding.investmentCoinView.checkAction = object : Function1<Boolean, Unit> {
            override fun invoke(isChecked: Boolean) {
                if (isChecked) {
                    viewModel.loadFuturesCoinMPrice(false)
                } else {
                    viewModel.extractedLoadAccountAndBalanceData()
                }
            }
        }

        binding.ivPopwindow.setOnClickListener {
            viewModel.navigateSignalCenter()
        }

        binding.tvInvestmentHint.setOnClickListener {
            viewModel.navigateFuturesDepositAction()
        }

        // A balance refresh is only requested for a logged-in user.
        binding.quoteInvestmentView.requestBalanceAction = {
            if (viewModel.isValidLogin) {
                viewModel.extractedLoadAccountAndBalanceData()
            }
        }

        binding.baseInvestmentView.requestBalanceAction = {
            if (viewModel.isValidLogin) {
                viewModel.extractedLoadAccountAndBalanceData()
            }
        }

        binding.quoteInvestmentView.focusChangeAction = { hasFocus: Boolean ->
            viewModel.hasPriceFiledFocus = hasFocus
        }

        binding.baseInvestmentView.focusChangeAction = { hasFocus: Boolean ->
            viewModel.hasNumFiledFocus = hasFocus
        }

        // Text that is not a number sets the value to null.
        binding.quoteInvestmentView.inputChangeAction = { text: String ->
            viewModel.leastTotalInvestmentChange = text.toDoubleOrNull()
        }

        binding.baseInvestmentView.inputChangeAction = { text: String ->
            viewModel.baseCurrencyInputChange = text.toDoubleOrNull()
        }

        binding.baseInvestmentView.availableClickAction =
            { viewModel.navigateFuturesTransferAction(WeldaNiaTradeCurrency.Crypto) }

        binding.quoteInvestmentView.availableClickAction =
            { viewModel.navigateFuturesTransferAction(WeldaNiaTradeCurrency.Stable) }

        // Empty or non-numeric text clears the price to null.
        binding.lowerPriceView.inputChangeAction = { text: String ->
            viewModel.minPriceChange =
                text.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()
        }

        binding.higherPriceView.inputChangeAction = { text: String ->
            viewModel.maxPriceChange =
                text.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()
        }

        // The grid count takes no decimal places.
        binding.gridNumInputView.setScale(0)

        // The mode is set before emitLeverageChange runs, so the emit sees the new mode.
        binding.gridNumInputView.modeChangeAction = { modeItem ->
            viewModel.navigateModeTipAction(modeItem)
            viewModel.gridModeChange = modeItem
            viewModel.emitLeverageChange()
        }

        binding.gridNumInputView.inputChangeAction = { text: String ->
            viewModel.gridCountChange = text.takeIf { it.isNotEmpty() }?.toIntOrNull()
        }

        // The advanced screen needs a login. Otherwise the login flow opens and nothing else
        // happens.
        binding.tvAdvanced.setOnClickListener {
            if (!viewModel.isValidLogin) {
                launchLogin()
                return@setOnClickListener
            }
            viewModel.navigateWeldaNiaAdvancedAction(advancedItem)
        }

        // If the AI default data passes its check, its leverage and direction are used. Otherwise,
        // if the server default data passes, the grid is created at leverage 1 LONG. If neither
        // check passes, nothing is created.
        binding.btCreate.setOnClickListener {
            if (viewModel.checkAiDefaultData()) {
                viewModel.aiDefaultData?.let { futuresDefaultStrategyData ->
                    viewModel.extractedCreateFuturesGrid(
                        futuresDefaultStrategyData.leverage,
                        futuresDefaultStrategyData.direction
                    )
                }
            } else {
                if (viewModel.checkAiServerDefaultData()) {
                    viewModel.extractedCreateFuturesGrid(
                        1,
                        FuturesDirection.LONG
                    )
                }
            }
        }
    }

    /**
     * Returns the per-grid profit rate text, or "--" while any input is empty, either price or the
     * grid count is zero, or fee info is missing. The zero checks keep the divisions below from
     * dividing by zero. compareTo is used because BigDecimal equals also compares scale, so 0.00
     * would not equal ZERO.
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
        // Cannot be null here, because the check above returned early on null.
        val feeRatio = viewModel.state.value.spotFeeRateInfo!!.makerRate.toDouble()

        // With upper 110, lower 100, 10 grids and fee 0.001, this gives about 0.71% (spacing over
        // upper) to 0.80% (spacing over lower).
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

            val maxProfit =
                ((upperLimit - lowerLimit).divide(
                    BigDecimal(gridCount).multiply(lowerLimit),
                    8,
                    RoundingMode.DOWN
                ) + BigDecimal.ONE) * (BigDecimal.ONE - BigDecimal(feeRatio)).pow(
                    2
                ) - BigDecimal.ONE

            FormatUtils.formatSignedPercent(minProfit.toDouble(), false) + "~" +
                FormatUtils.formatSignedPercent(maxProfit.toDouble(), false)
        } else {
            // Per-grid profit rate for a constant price ratio between grids, minus the maker fee on both sides
            val baseRate = upperLimit.divide(lowerLimit, 8, RoundingMode.DOWN).toDouble()
            // 1/n is rounded down to 8 places, so for 3 grids the exponent is 0.33333333.
            val power = BigDecimal.ONE.divide(
                BigDecimal.valueOf(gridCount.toLong()),
                8,
                RoundingMode.DOWN
            ).toDouble()
            // The double result goes through toString so the BigDecimal holds its printed decimal,
            // not its exact binary expansion.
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

    fun launchLogin() {
        launchLogin(LoginLauncher.Native(activity))
    }

    /**
     * flag picks the positive or the negative toast icon. The text and duration are the same in
     * both cases.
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
