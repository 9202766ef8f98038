/*
 * Drives the screen for setting up a futures grid strategy by hand. Text fields, switches and
 * bottom sheets write into the view model's state through updateState, and observeData turns that
 * state back into labels, visibility and button styling. Each derived value is deduplicated and
 * collected only while the view is resumed, so a view is touched only when its own value changes.
 * The form is filled from one of three sources: a StrategyCreateBundle in the arguments, a bundle
 * emitted by strategyManager.createManual, or the parent FuturesGridFragment's symbol with the
 * inputs cleared. The create button opens a confirmation sheet built from the current state, and
 * confirming it submits through the view model and then opens the success screen with the returned
 * id.
 */
package com.obvator.poloniex.main.strategy.create

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import coil.load
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentCreateFuturesGridBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.strategy.StrategyCreateConfirmSheet
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustLeverageSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyGridTriggerSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyTpslPriceSheet
import com.obvator.poloniex.utils.FaqUtils
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.isDarkThemeEnabled
import com.belbetor.common.utils.launchAndCollectIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal
import javax.inject.Inject
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.strategy.StrategyManager

class StrategyCreateFragment : BaseFragment<FragmentCreateFuturesGridBinding, StrategyCreateViewModel>(FragmentCreateFuturesGridBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var strategyManager: StrategyManager

    /**
     * Used only to build the frontend address of the position-level page opened from the leverage
     * sheet.
     */
    @Inject
    lateinit var serverManager: ServerManager

    /**
     * Supplies coin icon URLs. Together with the dark-theme flag read from sharedPreferences, it
     * picks the icon for both the header and the confirmation sheet.
     */
    @Inject
    lateinit var publicMarketsManager: PublicMarketsManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned only when tvStop is tapped, and each tap replaces it. Reading it before the first
     * tap throws UninitializedPropertyAccessException.
     */
    lateinit var tpslPriceSheet: StrategyTpslPriceSheet

    companion object {
        /**
         * The arguments Bundle is created only for a non-null createBundle. Without one, arguments
         * stay null and observeData takes its default path, which clears the state and loads the
         * parent's symbol.
         */
        fun newInstance(createBundle: StrategyCreateBundle? = null) = StrategyCreateFragment().apply {
            createBundle?.let {
                arguments = Bundle().apply {
                    // This key must match the one read back in observeData, or the bundle is never
                    // found and the form starts empty.
                    putParcelable("create_bundle", createBundle)
                }
            }
        }

        /**
         * Maps the state's trendType to the selected direction card, the liquidation labels and
         * the create button's look. Values 0, 1 and 2 are handled, and any other value leaves the
         * views unchanged. Each direction card's click handler writes a different trendType, so
         * the selected card follows the state.
         */
        fun StrategyCreateFragment.applyDirectionState(directionType: Int) {
            // A null isLogin counts as logged out. In that case the button's background and text
            // are left alone.
            val isLogin = viewModel.state.value.isLogin == true
            when (directionType) {
                0 -> {
                    // 中性
                    binding.neutralTypeLayout.isSelected = false
                    binding.longTypeLayout.isSelected = false
                    binding.bullishTypeLayout.isSelected = true
                    // Only direction 0 shows the second estimated-liquidation row, filled from the
                    // second value of calculateStrategyResult. For directions 1 and 2 that row is
                    // hidden.
                    binding.groupEstLiqShort.visibility = View.VISIBLE
                    binding.tvEstLiqTitle.setText(R.string.est_liq_price_long)
                    binding.botStopLossTitle.setText(R.string.bot_stop_price)
                    if (isLogin) {
                        binding.btnCreate.setBackgroundResource(R.drawable.design_background_black_button)
                        binding.btnCreate.setText(R.string.create_strategy_mid)
                    }
                }

                1 -> {
                    // 做多
                    binding.neutralTypeLayout.isSelected = true
                    binding.longTypeLayout.isSelected = false
                    binding.bullishTypeLayout.isSelected = false
                    binding.groupEstLiqShort.visibility = View.GONE
                    binding.tvEstLiqTitle.setText(R.string.est_liq_price)
                    binding.botStopLossTitle.setText(R.string.stop_limit_label)
                    if (isLogin) {
                        binding.btnCreate.setBackgroundResource(R.drawable.design_background_green_button)
                        binding.btnCreate.setText(R.string.create_strategy_long)
                    }
                }

                2 -> {
                    // 做空
                    binding.neutralTypeLayout.isSelected = false
                    binding.longTypeLayout.isSelected = true
                    binding.bullishTypeLayout.isSelected = false
                    binding.groupEstLiqShort.visibility = View.GONE
                    binding.tvEstLiqTitle.setText(R.string.est_liq_price)
                    binding.botStopLossTitle.setText(R.string.stop_limit_label)
                    if (isLogin) {
                        binding.btnCreate.setBackgroundResource(R.drawable.design_background_red_button)
                        binding.btnCreate.setText(R.string.create_strategy_short)
                    }

                }
            }
        }

        /**
         * 交易数据统计
         */
        fun trackStatusClick(status: String) {
            // Every call sends the same event name with type fixed to "manual". Only the status
            // value differs, for example "long_grid", "create_confirm" or "success".
            DataAnalysis.trackEvent(
                "appclick_futuresGrid",
                mapOf("status" to status, "type" to "manual")
            )
        }

    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        val root = binding.root
        // Only the bottom padding changes, so content is not drawn under the navigation bar. The
        // top and side padding keep their current values.
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navigationBarHeight)
    }

    override fun observeData() {
        // The collectors that use mapNotNull skip null values, so a view keeps its last text when
        // the value becomes null instead of being cleared.
        viewModel.state.mapNotNull { it.kuMexInfo?.showSymbol(requireContext()) }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.pair.text = it
        }

        viewModel.state.mapNotNull { it.kuMexInfo?.baseCurrencySafe }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.coinImage.load(publicMarketsManager.getIconUrl(it, sharedPreferences.isDarkThemeEnabled()))
        }

        viewModel.state.map { it.trendType }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            applyDirectionState(it)
        }

        viewModel.state.mapNotNull { it.leverage }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.tvAmountLeverage.text = "${it}x"
        }

        viewModel.state.mapNotNull { it.triggerPrice }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.tvTrigger.text = it
        }

        viewModel.state.mapNotNull { it.slPrice }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.tvStop.text = it
        }

        viewModel.state.map { it.getInvestAmountError() != null }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.investTooMuchLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        viewModel.state.map { it.markPrice }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // Unlike the mapNotNull collectors, a null mark price still reaches the view and
            // empties the label.
            binding.marketPrice.text = it?.toPlainString()
        }

        viewModel.state.map { it.agreementChecked }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // The button stays disabled until the risk agreement is checked. The checkbox listener
            // also sets this directly, so it takes effect even when this collector is paused.
            binding.btnCreate.isEnabled = it
        }

        viewModel.state.map { it.calculateGridProfitRates() }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // The pair is read as (max, min), the same as in showConfirmSheet, and shown low to
            // high. For example, rates (12.5, 3.2) display as "3.2% ~ 12.5%". A null pair shows
            // "--".
            binding.tvProfitRate.text = it?.let { rates ->
                "${rates.second.doubleOrZero()}% ~ ${rates.first.doubleOrZero()}%"
            } ?: "--"
        }

        viewModel.state.map { it.calculateStrategyResult() }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // Each estimated liquidation price falls back to "--" on its own when the whole result
            // is null.
            binding.tvEstLiq.text = it?.first?.toString() ?: "--"
            binding.tvEstLiqShort.text = it?.second?.toString() ?: "--"
        }

        viewModel.state.map { it.calculateStrategyPrice() != null }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.investText.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // When the login state changes, the direction is re-applied with the current trendType.
        // This lets the create button get its direction colour and text once isLogin becomes true.
        viewModel.state.map { it.isLogin }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            applyDirectionState(viewModel.state.value.trendType)
        }

        viewModel.state.map { it.showAdvance }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.advanceLayout.isVisible = it
            binding.layoutAdvanceTitle.isSelected = it
        }

        viewModel.state.map { it.runType }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.tvRunType.isSelected = it == 1
        }

        viewModel.state.map { it.investAmount }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // setText is skipped when the field already shows the state's value. Otherwise writing
            // back what the user just typed would fire the text listener again and reset the
            // cursor. A null amount counts as "".
            if (binding.etAmount.text.toString() != it.orEmpty()) {
                binding.etAmount.setText(it)
            }
        }

        viewModel.state.map { it.gridNum }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // A null grid number shows as an empty field. The etNumber listener ignores empty
            // text, so this write never feeds back into the state.
            val text = it?.toString().orEmpty()
            if (binding.etNumber.text.toString() != text) {
                binding.etNumber.setText(text)
            }
        }

        viewModel.state.mapNotNull { it.balance?.availMgn?.toPlainString() }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            binding.tvAvailable.text = it
        }

        // These two collectors are registered only when the fragment is hosted by
        // FuturesGridFragment. The first copies the parent's current price into endPriceInput
        // every time that price changes.
        if (parentFragment is FuturesGridFragment) {
            (parentFragment as FuturesGridFragment).viewModel.state.mapNotNull { it.currentPrice?.first?.toString() }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
                binding.endPriceInput.setText(it)
            }
            viewModel.state.mapNotNull { it.calculateStrategyResult()?.first }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
                // The hint is formatted with the estimated liquidation price and a fixed "0%".
                binding.tpSlMaxGap.text = getString(R.string.grid_tpsl_hint, it, "0%")
            }
        }

        // Collected from CREATED rather than RESUMED, so a bundle emitted while the screen is
        // paused is still applied. The symbol is loaded without a reset before the fields are
        // filled, so the bundle's values are not blanked out.
        strategyManager.createManual.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
            loadSymbol(it.symbol, false)
            fillFromBundle(it)
        }

        // Each balance update from the strategy manager triggers a fresh fetch, which then drives
        // the tvAvailable collector.
        strategyManager.balanceUpdated.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            viewModel.getBalance()
        }

        // 检查是否有 StrategyCreateBundle，如果有则填充表单
        arguments?.let { arguments ->
            arguments.getParcelable<StrategyCreateBundle>("create_bundle")?.let { bundle ->
                loadSymbol(bundle.symbol, false)
                // All collectors above are already registered when this returns early. Because of
                // the return, a form filled from arguments skips the default trendType, clearState
                // and symbol reset below.
                fillFromBundle(bundle)
                return
            }
        }

        // Without a bundle, the direction is set to 1 first, then the state is cleared and the
        // parent's symbol is loaded with its inputs blanked.
        viewModel.updateState { it.copy(trendType = 1) }
        viewModel.clearState()
        (parentFragment as? FuturesGridFragment)?.viewModel?.state?.value?.symbol?.let {
            loadSymbol(it, true)
        }

    }

    override fun setUpViews() {
        // Logged once each time the views are set up. The direction and create buttons use
        // trackStatusClick instead.
        DataAnalysis.trackEvent("appclick_futuresGrid", mapOf("button_name" to "manual_configuration"))
        // With adjust-pan, the window shifts to keep the focused field visible rather than
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        with(binding.priceRangeTitle) {
            text = getString(R.string.grid_price_range)
            // The unit is appended to the localized title. For example, a title "Price range"
            // becomes "Price range(USDT)".
            text = "$text(USDT)"
        }

        // Each of these three titles opens a plain dialog. The dialog repeats the tapped title and
        // shows a fixed explanation string.
        ViewUtils.onClick(binding.tvProfitRateTitle) {
            AlertDialog.Builder(requireContext())
                .setTitle(binding.tvProfitRateTitle.text)
                .setMessage(R.string.grid_profit_rate_tips)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        ViewUtils.onClick(binding.tvEstLiqTitle) {
            AlertDialog.Builder(requireContext())
                .setTitle(binding.tvEstLiqTitle.text)
                .setMessage(R.string.est_liq_price_tips)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        ViewUtils.onClick(binding.tvEstLiqShortTitle) {
            AlertDialog.Builder(requireContext())
                .setTitle(binding.tvEstLiqShortTitle.text)
                .setMessage(R.string.est_liq_price_tips)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        // 执行金额
        binding.etAmount.addTextChangedListener(
            onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
                viewModel.updateState { it.copy(investAmount = text.toString()) }
            })

        // Unlike the amount field, which copies every change (including "") into investAmount, the
        // min, max and grid-number listeners drop empty text. Clearing one of those fields keeps
        // the previous value in the state.
        binding.etPriceMin.addTextChangedListener(
            onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
                text.toString().takeIf { it.isNotEmpty() }?.let {
                    viewModel.updateState { uiState ->
                        uiState.copy(
                            minPrice = it
                        )
                    }
                }
            }
        )

        binding.etPriceMax.addTextChangedListener(
            onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
                text.toString().takeIf { it.isNotEmpty() }?.let {
                    viewModel.updateState { uiState ->
                        uiState.copy(
                            maxPrice = it
                        )
                    }
                }
            }
        )

        binding.etNumber.addTextChangedListener(
            onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
                text.toString().takeIf { it.isNotEmpty() }?.let {
                    // Text that is not an integer, such as "12a", stores null as gridNum.
                    // showConfirmSheet then returns without opening.
                    viewModel.updateState { uiState ->
                        uiState.copy(
                            gridNum = it.toIntOrNull()
                        )
                    }
                }
            }
        )

        // Card-to-value mapping: neutralTypeLayout sets 1, longTypeLayout sets 2 and
        // bullishTypeLayout sets 0. The tracked status uses the same labels that showConfirmSheet
        // reports for each trendType.
        binding.neutralTypeLayout.setOnClickListener {
            trackStatusClick("long_grid")
            viewModel.updateState { uiState ->
                uiState.copy(
                    trendType = 1
                )
            }
        }

        binding.longTypeLayout.setOnClickListener {
            trackStatusClick("short_grid")
            viewModel.updateState { uiState ->
                uiState.copy(
                    trendType = 2
                )
            }
        }

        binding.bullishTypeLayout.setOnClickListener {
            trackStatusClick("end_grid")
            viewModel.updateState { uiState ->
                uiState.copy(
                    trendType = 0
                )
            }
        }

        // Both advanceLayout visibility and the title's selected look come from this one flag in
        // the observer.
        ViewUtils.onClick(binding.layoutAdvanceTitle) {
            // Each tap opens or closes the advanced section.
            viewModel.updateState { it.copy(showAdvance = !it.showAdvance) }
        }

        ViewUtils.onClick(binding.tvRunType) {
            // Toggles between 1 and 0. Any value other than 1 becomes 1, and the observer marks
            // tvRunType selected only for 1.
            viewModel.updateState { it.copy(runType = if (it.runType == 1) 0 else 1) }
        }

        ViewUtils.onClick(binding.tvAvailable) {
            // Putting the available margin into the field fires the amount listener, so
            // investAmount follows. With no balance loaded, the field is emptied.
            binding.etAmount.setText(viewModel.state.value.balance?.availMgn?.toPlainString().orEmpty())
        }

        ViewUtils.onClick(binding.tvTrigger) {
            // Each tap builds a new sheet. The confirmed value goes straight into triggerPrice.
            val state = viewModel.state.value
            // The precision is passed as it is and may be null here. The take-profit/stop-loss
            // sheet below falls back to 8 instead.
            StrategyGridTriggerSheet(
                requireContext(),
                state.triggerPrice,
                state.kuMexInfo?.contractPricePrecision(),
                state.isTriggerMarkPrice,
                state.trendType,
                state.tpPrice,
                state.slPrice,
                onConfirm = { isMarkPrice, value ->
                    viewModel.updateState { uiState ->
                        uiState.copy(
                            triggerPrice = value,
                            isTriggerMarkPrice = isMarkPrice
                        )
                    }
                }
            ).bottomSheet.show()
        }

        ViewUtils.onClick(binding.tvStop) {
            // Each tap builds a new sheet and replaces the previous reference. The confirmed
            // prices go straight into the take-profit and stop-loss state.
            val state = viewModel.state.value
            // Stored in the field so the last sheet built stays reachable after it is shown.
            tpslPriceSheet = StrategyTpslPriceSheet(
                requireContext(),
                state.trendType,
                state.kuMexInfo?.contractPricePrecision() ?: 8,
                state.triggerPrice,
                state.tpPrice,
                state.isTpMarkPrice,
                state.slPrice,
                state.isSlMarkPrice,
                onConfirm = { tp, tpIsMarkPrice, sl, slIsMarkPrice ->
                    viewModel.updateState { uiState ->
                        uiState.copy(
                            slPrice = sl,
                            isSlMarkPrice = slIsMarkPrice,
                            tpPrice = tp,
                            isTpMarkPrice = tpIsMarkPrice
                        )
                    }
                }
            )
            tpslPriceSheet.bottomSheet.show()
        }

        ViewUtils.onClick(binding.tvAmountLeverage) {
            val state = viewModel.state.value
            // No sheet opens before the contract info has loaded.
            val kuMexInfo = state.kuMexInfo ?: return@onClick
            // Missing values fall back to leverage 1, mark price zero and an empty risk-limit
            // list. The chosen leverage goes straight into the state, and the observer shows it
            // as, for example, "5x".
            StrategyAdjustLeverageSheet(
                requireContext(),
                kuMexInfo,
                state.leverage ?: 1,
                state.markPrice ?: BigDecimal.ZERO,
                state.riskLimitList ?: emptyList(),
                { (serverManager.getServer().getFrontendUrl() + "/futures/contract/position-level").openUri(navigationManager) },
                { leverage -> viewModel.updateState { it.copy(leverage = leverage) } }
            ).dialog.show()
        }

        // The switch state is copied into joinRank on every change.
        binding.autoReinvestSwitch.setOnCheckedChangedAction { isChecked ->
            viewModel.updateState { uiState ->
                uiState.copy(
                    joinRank = isChecked
                )
            }
        }

        ViewUtils.onClick(binding.btnCreate) {
            trackStatusClick("create_confirm")
            showConfirmSheet()
        }

        // With no balance loaded, available is 0.0, so every slider position writes "0".
        binding.amountSlider.setOnProgressUpdateListener { progress ->
            val available = viewModel.state.value.balance?.availMgn?.toDouble() ?: 0.0
            // The slider value is a percentage of available funds. With available 200 and progress
            // 25, the field gets "50", which the amount listener then copies into investAmount.
            binding.etAmount.setText(
                BigDecimal.valueOf(available).multiply(BigDecimal(progress.toString()))
                    .movePointLeft(2).stripTrailingZeros().toPlainString()
            )
        }

        // Does nothing when the fragment is not hosted by FuturesGridFragment.
        ViewUtils.onClick(binding.tvAiParam) {
            (parentFragment as? FuturesGridFragment)?.selectAiTab()
        }

        // 风险协议
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateState { it.copy(agreementChecked = isChecked) }
            // The button is enabled here directly as well as through the agreementChecked
            // collector, which runs only while resumed.
            binding.btnCreate.isEnabled = isChecked
        }

        val linkColor = getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
        // The two key phrases inside the agreement text are coloured as links. Each one opens its
        // own FAQ article, in the same order as the keys.
        TextUtil.setColors(
            binding.tvAgreement,
            listOf(linkColor, linkColor),
            listOf(getString(R.string.futures_grid_agreement_key), getString(R.string.futures_grid_agreement_key_2)),
            getString(R.string.futures_grid_agreement),
            listOf({ openFaqArticle("11140610724375") }, { openFaqArticle("10052417787415") })
        )

    }

    fun showConfirmSheet() {
        // Each required field is checked in turn: contract info, min price, max price, grid number
        // and invest amount. If any is null, the method returns and no sheet opens. Leverage falls
        // back to 0 and the optional trigger, TP and SL prices are passed through as they are.
        val symbol = viewModel.state.value.kuMexInfo?.showSymbol(requireContext())
            ?: return

        val trendType = viewModel.state.value.trendType
        val leverage = viewModel.state.value.leverage ?: 0
        val minPrice = viewModel.state.value.minPrice ?: return
        val maxPrice = viewModel.state.value.maxPrice ?: return
        val gridNum = viewModel.state.value.gridNum ?: return
        val investAmount = viewModel.state.value.investAmount ?: return
        val tricePrice = viewModel.state.value.triggerPrice
        val tpPrice = viewModel.state.value.tpPrice
        val slPrice = viewModel.state.value.slPrice
        // calculateGridProfitRates returns (max, min), so first is the maximum yield and second
        // the minimum.
        val pair = viewModel.state.value.calculateGridProfitRates()
        val maxYield = pair?.first.doubleOrZero() // 最大收益率
        val minYield = pair?.second.doubleOrZero() // 最小收益率
        val unitUrl = publicMarketsManager.getIconUrl(viewModel.state.value.kuMexInfo?.baseCurrencySafe ?: "", sharedPreferences.isDarkThemeEnabled())
        val pricePrecision = viewModel.state.value.kuMexInfo?.contractPricePrecision() ?: 8
        val runType = viewModel.state.value.runType
        // Estimated liquidation prices are passed as a string pair, or null when no result can be
        // calculated.
        val calculatorResultUI = viewModel.state.value.calculateStrategyResult()

        StrategyCreateConfirmSheet(
            context = requireContext(),
            iconUrl = unitUrl,
            name = symbol,
            type = trendType,
            leverage = leverage,
            baseDecimal = pricePrecision,
            minPrice = minPrice,
            maxPrice = maxPrice,
            mode = runType,
            count = gridNum,
            stopHigh = maxYield,
            stopLow = minYield,
            investAmount = investAmount,
            triggerPriceStr = tricePrice,
            takeProfitPriceStr = tpPrice,
            stopLossPriceStr = slPrice,
            estPrice = calculatorResultUI?.let { it.first.toString() to it.second.toString() },
            manualCreate = true
        ) {
            trackStatusClick("create_position_confirm")
            // Runs on the fragment's lifecycleScope. On success, the returned id opens
            // StrategyCreateSuccessFragment through CommonController, if addFragment is set.
            lifecycleScope.launch {
                viewModel.runSubmit(defaultOnError) { id ->
                    trackStatusClick("success")
                    CommonController.addFragment?.invoke(StrategyCreateSuccessFragment.newInstance(id))
                }
            }
            // launch returns right away, so this event is sent as soon as the user confirms,
            // before the submission finishes and whatever its result.
            DataAnalysis.trackEvent(
                "SG_create_click", mapOf(
                    "strategy_type" to "futuresgrid",
                    "pair" to symbol,
                    "direction_type" to when (trendType) {
                        0 -> "end_grid"
                        1 -> "long_grid"
                        else -> "short_grid"
                    },
                )
            )
        }.dialog.show()
    }

    private fun openFaqArticle(id: String) {
        // The article id becomes a FAQ URL, which the navigation manager handles inside the app.
        // The returned stream is subscribed to without a result handler.
        navigationManager.handleInternalUri(Uri.parse(FaqUtils.getArticleUrl(id))).subscribe()
    }

    fun fillFromBundle(bundle: StrategyCreateBundle) {
        // Setting the texts fires their listeners. The explicit updateState afterwards also writes
        // the values to the state in cases where a listener would skip the text, such as an empty
        // string.
        binding.etPriceMin.setText(bundle.minPrice)
        binding.etPriceMax.setText(bundle.maxPrice)
        binding.etNumber.setText(bundle.gridNum.toString())
        viewModel.updateState { uiState ->
            uiState.copy(
                minPrice = bundle.minPrice,
                maxPrice = bundle.maxPrice,
                gridNum = bundle.gridNum
            )
        }
    }

    fun loadSymbol(symbol: String, resetInput: Boolean) {
        // The symbol is stored first, then contract info, risk limits and mark price are requested
        // for it. Their results reach the views through the observeData collectors.
        viewModel.updateState { it.copy(symbol = symbol) }
        viewModel.getFuturesSymbols(symbol)
        viewModel.getRiskLimit(symbol)
        viewModel.getMarkPrice(symbol)
        // Blanking the fields writes "" into investAmount, but min, max and grid number keep their
        // state values because their listeners drop empty text.
        if (resetInput) {
            viewModel.clearState()
            binding.etAmount.setText("")
            binding.etPriceMin.setText("")
            binding.etPriceMax.setText("")
            binding.etNumber.setText("")
        }
    }

}
