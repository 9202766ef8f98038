/*
 * Runs a futures profit calculator screen inside a parent calculator fragment, whose view model
 * state supplies contract info. observeData stores the latest contract info in kuMexInfo, then
 * resets the amount unit, input precision, leverage range and all three inputs. updateEstimate,
 * getOrderAmount and the leverage text listener read kuMexInfo, and fall back to defaults while it
 * is still null. setUpViews sets the placeholder results, registers the input, leverage, seek bar,
 * side and button listeners, and keeps the leverage text and seek bar in step. The calculate
 * button is enabled only while every input is filled.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.widget.SeekBar
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.listener.ClickDispatcher
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureCalculatorProfitBinding
import com.obvator.poloniex.main.content.contentDetail.KeyboardVisibilityListener
import com.obvator.poloniex.main.content.contentDetail.MultiRadioCheckedListener
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorViewModel
import com.obvator.poloniex.main.futures.trade.utils.KuMexCalculator
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FutureCalculatorProfitFragment :
    BaseFragment<FragmentFutureCalculatorProfitBinding, FutureCalculatorViewModel>(FragmentFutureCalculatorProfitBinding::inflate) {

    /**
     * Null until the parent state first emits non-null contract info; readers then use defaults
     * such as amount unit flag 1, ctVal 1, precision 8 and leverage 100.
     */
    var kuMexInfo: KuMexInfo? = null
    /**
     * Set false in setUpViews and true in onDestroyView, so it tracks whether the current view is
     * alive.
     */
    var destroyed = false
    val calculator = KuMexCalculator
    val layoutListener = KeyboardVisibilityListener(this, 3)
    var enabled: Boolean = true
    /**
     * Only the bottom padding changes, to the navigation bar height, so content clears the bar
     * while the other paddings stay as set.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * Shows the entered amount converted to the other unit, picking the formula by amountUnitFlag,
     * and shows "≈ --" for an empty amount.
     */
    fun updateEstimate() {
        val amount = binding.inputOpenAmount.currentText
        if (amount.isEmpty()) {
            binding.tvAmountSwitchTip.text = "≈ --"
            return
        }
        val escape = binding.root.context.getString(R.string.card)
        val estimateStr = when (kuMexInfo?.amountUnitFlag ?: 1) {
            // Flag 1 divides by ctVal, rounding down to the contract amount precision. A zero
            // ctVal shows "--" instead of dividing by zero; a null ctVal divides by 1. Example: 5
            // with ctVal 0.01 gives 500.
            1 -> if (kuMexInfo?.ctVal?.signum() == 0) "≈ --" else {
                val contractAmount = BigDecimal(amount)
                val coinAmount = contractAmount.divide(
                    kuMexInfo?.ctVal ?: BigDecimal.ONE,
                    kuMexInfo?.contractAmountPrecision()
                        ?: 8, RoundingMode.DOWN)
                val precision = kuMexInfo?.contractAmountPrecision()
                    ?: 8
                val text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    coinAmount,
                    precision,
                    kuMexInfo?.contractAmountPrecision() ?: 8,
                    true,
                    false
                  )
                "≈${text} ${escape}"
            }
            // Flag 2 multiplies by ctVal with no rounding before formatting, e.g. 500 × 0.01 = 5,
            // labelled with the base currency.
            2 -> {
                val contractAmount = BigDecimal(amount)
                val coinAmount = contractAmount.multiply(kuMexInfo?.ctVal ?: BigDecimal.ONE)
                val precision = kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8
                val text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    coinAmount,
                    precision,
                  kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                    true,
                    false
                )
                "≈${text} ${kuMexInfo?.bCcy.xbtToBtc()}"
            }
            else -> {
                // Any other flag divides the amount by the entry price, so it needs a non-empty,
                // non-zero price. Example: 100 / 25000 at precision 8 gives 0.00400000.
                val price = binding.inputEntryPrice.currentText
                if (price.isNotEmpty() && BigDecimal(price)
                        .compareTo(BigDecimal.ZERO) != 0
                ) {

                    val coinAmount = BigDecimal(amount)

                    val value = coinAmount.divide(
                        BigDecimal(price),
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                        RoundingMode.DOWN
                    )

                    val precision = kuMexInfo?.inputContractAmountCurrencyPrecision
                        ?: 8
                    val priceStr = MoneyFormatter.formatCrypto(
                        binding.root.context,
                        value,
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: precision,
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                        true,
                        false
                    )
                    "≈${priceStr} ${kuMexInfo?.bCcy.xbtToBtc()}"
                } else {
                    "≈ --"
                }
            }
        }
        binding.tvAmountSwitchTip.text = estimateStr
    }

    /**
     * Converts the typed amount into the amount the calculation uses. It expects a numeric amount,
     * and for flags other than 1 and 2 a numeric non-zero entry price, otherwise BigDecimal
     * parsing or division throws.
     */
    fun getOrderAmount(): BigDecimal {
        val amount = if ((kuMexInfo?.amountUnitFlag ?: 1) != 1) {
            BigDecimal(binding.inputOpenAmount.currentText)
        } else {
            BigDecimal(binding.inputOpenAmount.currentText).divide(
                kuMexInfo?.ctVal ?: BigDecimal.ONE,
                kuMexInfo?.contractAmountPrecision() ?: 8,
                RoundingMode.DOWN
            )
        }

        // For flags other than 1 and 2, the amount is divided by the price at scale 8 and then by
        // ctVal. Example: 100 / 25000 = 0.004, then / 0.001 = 4.
        return if ((kuMexInfo?.amountUnitFlag ?: 1) != 1 && (kuMexInfo?.amountUnitFlag
                ?: 1) != 2
        ) {
            BigDecimal(binding.inputOpenAmount.currentText)
                .divide(BigDecimal(binding.inputEntryPrice.currentText), 8,RoundingMode.DOWN)
                .divide(
                    kuMexInfo?.ctVal ?: BigDecimal.ONE,
                    kuMexInfo?.contractAmountPrecision() ?: 8,
                    RoundingMode.DOWN
                )
        } else {
            amount
        }
    }

    /**
     * The reset below uses the same placeholders as setUpViews, so results never stay visible
     * after an input is cleared.
     */
    fun updateButtonState() {
        binding.btCalculate.isEnabled =
            (binding.inputEntryPrice.currentText.isNotEmpty() && binding.inputClosePrice.currentText.isNotEmpty() && binding.inputOpenAmount.currentText.isNotEmpty()) && SdkHelpers.textLength(binding.etLeverage) > 0
        if (binding.inputEntryPrice.currentText.isEmpty() || binding.inputClosePrice.currentText.isEmpty() || binding.inputOpenAmount.currentText.isEmpty() || SdkHelpers.textLength(binding.etLeverage) == 0) {
            binding.tvMargin.text = "-- USDT"
            binding.tvProfit.text = "-- USDT"
            binding.tvRoe.text = "--"
        }
    }

    override fun observeData() {
        val fragment = this.parentFragment as FutureCalculatorFragment
        // mapNotNull drops states without contract info, and distinctUntilChanged skips repeats of
        // equal info, so unrelated state changes do not wipe the user's inputs.
        val flow = fragment.viewModel.state.mapNotNull { it.kuMexInfo }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and restarts each time it
            // returns there.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest {
                    kuMexInfo = it
                    val context = binding.root.context
                    binding.inputOpenAmount.setFlagText(it.getAmountUnit(context))
                    binding.inputEntryPrice.applyPrecision(it.contractPricePrecision(), false)
                    binding.inputClosePrice.applyPrecision(it.contractPricePrecision(), false)
                    // The seek bar range follows the contract's max leverage, default 100. The
                    // start position is 20, or the max if smaller: with a max of 10 it starts at
                    // 10. Setting progress fires onProgressChanged, which writes the leverage
                    // text.
                    binding.seekbar.max = it.maxLever?.toInt() ?: 100
                    if (binding.seekbar.max < 20) {
                        binding.seekbar.progress = binding.seekbar.max
                    } else {
                        binding.seekbar.progress = 20
                    }
                    // kuMexInfo was just set to the new info, so this branch uses the new amount
                    // unit.
                    when ((kuMexInfo?.amountUnitFlag ?: 1)) {
                        2 -> {
                            binding.inputOpenAmount.applyPrecision(it.contractAmountPrecision(), false)
                        }
                        1 -> {
                            // Flag 1 limits amount digits to the precision of lotSz × |ctVal|,
                            // with each defaulting to 1. Trailing zeros are stripped so that ctVal
                            // 0.0010 counts as 0.001.
                            binding.inputOpenAmount.applyPrecision(
                                (it.lotSz.decimalOrDefault("1").multiply((it.ctVal?.abs()?.let { ctVal ->
                                        // a zero value is kept at scale 0 instead of stripping its trailing zeros
                                        if (ctVal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else ctVal.stripTrailingZeros()
                                    }).decimalOrDefault("1"))).getPrecision(),
                                false
                            )
                        }
                        else -> {
                            binding.inputOpenAmount.applyPrecision(2, false)
                        }
                    }
                    binding.tvProgress1.text = "1X"
                    binding.tvProgress2.text = "${kuMexInfo?.maxLever?.toInt() ?: 100}X"
                    // The inputs are cleared after each new contract, because values typed for the
                    // old precision and unit no longer apply.
                    binding.inputOpenAmount.currentText = ""
                    binding.inputEntryPrice.currentText = ""
                    binding.inputClosePrice.currentText = ""
                }
            }
        }
    }
    /**
     * The layout listener is removed before super.onDestroyView, while the binding still reaches
     * the view.
     */
    override fun onDestroyView() {
        destroyed = true
        binding.etLeverage.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }
    override fun setUpViews() {
        destroyed = false
        binding.tvMargin.text = "-- USDT"
        binding.tvProfit.text = "-- USDT"
        binding.tvRoe.text = "--"
        binding.tvAmountSwitchTip.text = "≈ --"

        binding.inputEntryPrice.setHintText(binding.root.context.getString(R.string.please_enter_price))
        binding.inputOpenAmount.setHintText(binding.root.context.getString(R.string.please_enter_amount))
        binding.inputClosePrice.setHintText(binding.root.context.getString(R.string.please_enter_price))

        binding.inputEntryPrice.setFlagText("USDT")
        binding.inputClosePrice.setFlagText("USDT")
        binding.tvUnit.text = "X"
        // The theme attribute is asserted non-null, so a theme without
        // design_inputNormalBackground throws here.
        binding.etLeverage.background = DrawableUtils.createRoundedDrawable(
            requireContext().resources.getDimension(R.dimen.design_half_grid_unit),
            requireContext().getThemeColorOrNull(R.attr.design_inputNormalBackground)!!
        )
        // keep the leverage between 1 and the max leverage and sync the seek bar with it
        binding.etLeverage.addTextChangedListener(afterTextChanged = {
            val maxLeverage = kuMexInfo?.maxLever?.toInt() ?: 100
            it.toString().let {
                // Out-of-range text is replaced, which re-enters this listener with the corrected
                // value. Example with max 75: typing 100 becomes "75", and the next pass moves the
                // seek bar to 75. Typing 0 becomes 1.
                if (it.isNotEmpty()) {
                    val number = it.toString().toInt()
                    if (number > maxLeverage) {
                        binding.etLeverage.setText("$maxLeverage")
                    } else if (number == 0) {
                        binding.etLeverage.setText("1")
                    } else {
                        binding.etLeverage.setSelection(it.toString().length)
                        // The loop stops here because SeekBar notifies only on a real change:
                        // progress already at this number fires no callback.
                        binding.seekbar.setProgress(number)
                    }
                }
            }
        })
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0 is shown as leverage 1, so the text field never holds 0 from the seek
                // bar.
                val leverage = if (progress == 0) 1 else progress
                binding.etLeverage.setText("$leverage")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Analytics records the seek bar as clicked once the user releases it.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

        })
        binding.etLeverage.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.inputEntryPrice.setTextChangeAction(ProfitInputListener(this, 0))
        binding.inputClosePrice.setTextChangeAction(ProfitInputListener(this, 1))
        binding.inputOpenAmount.setTextChangeAction(ProfitInputListener(this, 2))

        // This second text listener is registered after the clamping one, so it runs after it on
        // each change and re-checks the button and placeholders.
        binding.etLeverage.addTextChangedListener(afterTextChanged = {
            updateButtonState()
        })
        binding.rgSide.setOnCheckedChangeListener(MultiRadioCheckedListener(this, 2))
        binding.btCalculate.setOnClickListener(ClickDispatcher(this, 25))
    }
}
