/*
 * Drives a futures calculator screen that works out a target close price from an entry price, a
 * PnL amount or PnL ratio, a leverage and, in PnL mode, an open amount. setUpViews wires the
 * inputs, and observeData then takes contract info from the parent fragment's view model and
 * applies its precisions and leverage limits, clearing the inputs each time. The leverage text
 * field and the seekbar update each other, with a clamp to the range 1 to max leverage.
 * Text-change and click handling go to TargetPriceInputCallback and TargetPriceClickListener
 * objects, each built with this fragment and an integer selector. updateConfirmButton gates the
 * calculate button, and updateEstimatedValue shows a converted figure under the open amount.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureCalculatorTargetPriceBinding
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

/**
 * Must be hosted inside a FutureCalculatorFragment, because observeData casts parentFragment to
 * that type and any other parent throws ClassCastException.
 */
class FutureCalculatorTargetPriceFragment :
    BaseFragment<FragmentFutureCalculatorTargetPriceBinding,FutureCalculatorViewModel>(FragmentFutureCalculatorTargetPriceBinding::inflate) {
    companion object {
        /**
         * Starting leverage set on the seekbar when contract info arrives; it is lowered to the
         * contract's max leverage when that is smaller.
         */
        private const val DEFAULT_PROGRESS = 20
    }
    var isViewDestroyed = false
    /**
     * True means the third input takes an absolute PnL in USDT and needs an open amount. False
     * means it takes a percentage ratio, and the open amount is hidden and cleared.
     */
    var isPnlMode = true
    /**
     * Latest contract info from the parent's state. It stays null until the first emission, so the
     * methods fall back to defaults: 100x max leverage, precision 8 and unit flag 1.
     */
    var kuMexInfo: KuMexInfo? = null
    val calculator = KuMexCalculator
    /**
     * The same instance is added in setUpViews and removed in onDestroyView; removal only works
     * with the identical object.
     */
    private val layoutListener = KeyboardVisibilityListener(this, 4)

    var isPriceInputReady = true

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        val root = binding.root
        // Only the bottom padding changes, so content clears the navigation bar while the other
        // paddings stay as they are.
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navigationBarHeight)
    }

    override fun observeData() {
        val parent = parentFragment as FutureCalculatorFragment
        // mapNotNull drops states without contract info, and distinctUntilChanged stops unchanged
        // info from clearing the user's inputs on unrelated state updates.
        val flow = parent.viewModel.state
            .mapNotNull { it.kuMexInfo }
            .distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so the block below may run again and clear the inputs.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    kuMexInfo = it
                    binding.inputOpenAmount.setFlagText(it.getAmountUnit(binding.root.context))

                    val pricePrecision = it.contractPricePrecision()
                    binding.inputEntryPrice.applyPrecision(pricePrecision, false)

                    // With no max leverage the limit is 100. A maxLever of 10 gives max 10 and
                    // progress 10, while 125 gives progress 20. Setting progress fires
                    // onProgressChanged, which writes the leverage text.
                    binding.seekbar.max = it.maxLever?.toInt() ?: 100
                    if (binding.seekbar.max < DEFAULT_PROGRESS) {
                        binding.seekbar.progress = binding.seekbar.max
                    } else {
                        binding.seekbar.progress = DEFAULT_PROGRESS
                    }
                    // Flag 1 derives the amount precision from lot size and contract value, flag 2
                    // uses the contract's own amount precision, and any other flag allows two
                    // decimals.
                    when (it.amountUnitFlag) {
                        1 -> {
                            // Amount precision follows lot size times the absolute contract value.
                            val ctVal = it.ctVal?.abs()?.let { value ->
                                if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros()
                            }
                            val precision = (it.lotSz.decimalOrDefault("1")
                                    .multiply(ctVal.decimalOrDefault("1"))).getPrecision()
                            binding.inputOpenAmount.applyPrecision(precision, false)
                        }
                        2 -> {
                            binding.inputOpenAmount.applyPrecision(it.contractAmountPrecision(), false)
                        }
                        else -> {
                            binding.inputOpenAmount.applyPrecision(2, false)
                        }
                    }

                    binding.tvProgress1.text = "1X"
                    binding.tvProgress2.text = "${kuMexInfo?.maxLever?.toInt() ?: 100}X"

                    // Values typed under the previous contract's precision are discarded whenever
                    // new info arrives.
                    binding.inputEntryPrice.currentText = ""
                    binding.inputOpenAmount.currentText = ""
                    binding.inputPnlOrRatio.currentText = ""
                }
            }
        }
    }

    override fun setUpViews() {
        isViewDestroyed = false
        binding.tvClosePrice.text = "-- USDT"
        binding.tvAmountSwitchTip.text = "≈ --"
        binding.inputEntryPrice.setHintText(binding.root.context.getString(R.string.please_enter_price))
        binding.inputOpenAmount.setHintText(
            binding.root.context.getString(R.string.please_enter_amount)
        )
        binding.inputEntryPrice.setFlagText("USDT")
        binding.tvUnit.text = "X"
        refreshInputMode()
        // The !! throws if the current theme does not define this attribute.
        val backgroundColor = requireContext().getThemeColorOrNull(R.attr.design_inputNormalBackground)!!
        binding.etLeverage.background = DrawableUtils.createRoundedDrawable(
            requireContext().resources.getDimension(R.dimen.design_half_grid_unit),
            backgroundColor
        )
        binding.etLeverage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clamps typed leverage to 1..max. With max 100, typing 150 rewrites the text to
                // 100, and typing 0 rewrites it to 1. Each rewrite re-enters this watcher with the
                // corrected value.
                val max = kuMexInfo?.maxLever?.toInt() ?: 100
                val editable = s.toString()
                if (editable.isNotEmpty()) {
                    val num = editable.toInt()
                    if (num > max) {
                        binding.etLeverage.setText(max.toString())
                        return
                    }
                    if (num == 0) {
                        binding.etLeverage.setText("1")
                        return
                    } else {
                        // The cursor moves to the end because the field may have just been
                        // rewritten. Syncing the seekbar calls onProgressChanged, which sets the
                        // same text again. The loop ends because setting a seekbar to its current
                        // progress does not notify its listener.
                        binding.etLeverage.setSelection(editable.length)
                        binding.seekbar.progress = num
                        Timber.d("currentNum=$num")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Timber.d("progress=$progress")
                // Progress 0 is shown as leverage 1, matching the minimum the text watcher
                // enforces.
                var p = if (progress == 0) 1 else progress
                binding.etLeverage.setText(p.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reports the finished drag to the analytics helper as a click on the seekbar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

        })
        binding.etLeverage.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Selectors 0, 1 and 2 tell the shared callback class which field changed: entry price,
        // PnL or ratio, and open amount.
        binding.inputEntryPrice.setTextChangeAction(TargetPriceInputCallback(this, 0))
        binding.inputPnlOrRatio.setTextChangeAction(TargetPriceInputCallback(this, 1))
        binding.inputOpenAmount.setTextChangeAction(TargetPriceInputCallback(this, 2))
        // Registered after the clamping watcher, so the button state is computed from the
        // corrected leverage text.
        binding.etLeverage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })
        // The side radio group and the two buttons are handled by shared listener classes, told
        // apart by their integer arguments.
        binding.rgSide.setOnCheckedChangeListener(
            MultiRadioCheckedListener(this, 3)
        )
        binding.btCalculate.setOnClickListener(
            TargetPriceClickListener(this, 0)
        )
        binding.tvSwitch.setOnClickListener(TargetPriceClickListener(this, 1))
    }

    fun updateConfirmButton() {
        // A lone "-" in the PnL field counts as empty, since it is an unfinished negative number.
        // The open amount is required only in PnL mode.
        val enabled = binding.inputEntryPrice.currentText.isNotEmpty()
            && binding.inputPnlOrRatio.currentText.isNotEmpty()
            && binding.inputPnlOrRatio.currentText != "-"
            && SdkHelpers.textLength(binding.etLeverage) > 0
            && (!isPnlMode || binding.inputOpenAmount.currentText.isNotEmpty())
        binding.btCalculate.isEnabled = enabled

        // The negation of the enabled condition, so the close price resets to "-- USDT" exactly
        // when the button is disabled. When all inputs are present, the displayed price is left as
        // it is.
        if (binding.inputEntryPrice.currentText.isEmpty()
            || binding.inputPnlOrRatio.currentText.isEmpty()
            || binding.inputPnlOrRatio.currentText == "-"
            || SdkHelpers.textLength(binding.etLeverage) == 0
            || isPnlMode && binding.inputOpenAmount.currentText.isEmpty()
        ) {
            binding.tvClosePrice.text = "-- USDT"
            return
        }
    }

    fun updateEstimatedValue() {
        // An empty amount shows "≈ --" and skips any conversion.
        val size = binding.inputOpenAmount.currentText.ifEmpty { run {
            binding.tvAmountSwitchTip.text = "≈ --"
            return
        } }
        val kuMexInfo = kuMexInfo
        // Flag 1 divides the amount by the absolute contract value to get cards; for example, 0.5
        // / 0.01 gives 50 cards, rounded down. A zero contract value shows "≈ --" instead of
        // dividing by zero.
        val estimateText = when(kuMexInfo?.amountUnitFlag ?: 1) {
            1 -> if ((kuMexInfo?.ctVal ?: BigDecimal.ONE).signum() == 0) "≈ --" else ("≈" + MoneyFormatter.formatCrypto(
                binding.root.context,
                BigDecimal(size).divide(
                    kuMexInfo?.ctVal?.abs() ?: BigDecimal.ONE,
                    kuMexInfo?.contractAmountPrecision() ?: 8,
                    RoundingMode.DOWN
                ),
                kuMexInfo?.contractAmountPrecision() ?: 8,
                kuMexInfo?.contractAmountPrecision() ?: 8,
                true,
                false
            ) + " " + binding.root.context.getString(R.string.card))
            // Flag 2 multiplies the amount by the signed contract value, giving a figure in the
            // base currency.
            2 -> ("≈" + MoneyFormatter.formatCrypto(
                binding.root.context,
                BigDecimal(size).multiply(kuMexInfo?.ctVal ?: BigDecimal.ONE),
                kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                true,
                false
                                ) + " " + kuMexInfo?.bCcy.xbtToBtc())
            else -> {
                // Other flags divide the amount by the entry price; for example, 1000 at price
                // 50000 gives 0.02 base currency, rounded down. A missing or zero price shows "≈
                // --".
                val price = binding.inputEntryPrice.currentText
                if (price.isEmpty() || BigDecimal(price).compareTo(BigDecimal.ZERO) == 0) {
                    "≈ --"
                }
                else {
                    ("≈" + MoneyFormatter.formatCrypto(
                        binding.root.context,
                        BigDecimal(size).divide(
                            BigDecimal(price),
                            kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                            RoundingMode.DOWN
                        ),
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                        true,
                        false
                    ) + " " + kuMexInfo?.bCcy.xbtToBtc())
                }
            }
        }
        binding.tvAmountSwitchTip.text = estimateText
    }

    /**
     * The switch label names the mode the user would switch to. setUpViews calls this before any
     * contract info exists, so PnL precision starts at the fallback 8.
     */
    fun refreshInputMode() {
        if (isPnlMode) {
            binding.tvSwitch.text = binding.root.context.getString(R.string.switch_to_pnl_ratio)
            binding.inputPnlOrRatio.setFlagText("USDT")
            binding.tvOpenAmountTitle.visibility = View.VISIBLE
            binding.inputOpenAmount.visibility = View.VISIBLE
            binding.tvAmountSwitchTip.visibility = View.VISIBLE
            binding.inputPnlOrRatio.applyPrecision(kuMexInfo?.contractPricePrecision() ?: 8, true)
            binding.inputPnlOrRatio.setHintText(binding.root.context.getString(R.string.please_enter_pnl))
        } else {
            binding.tvSwitch.text = binding.root.context.getString(R.string.switch_to_pnl)
            binding.inputPnlOrRatio.applyPrecision(2, true)
            binding.inputPnlOrRatio.setFlagText("%")
            binding.tvOpenAmountTitle.visibility = View.GONE
            binding.inputOpenAmount.visibility = View.GONE
            binding.tvAmountSwitchTip.visibility = View.GONE
            // Ratio mode clears the hidden open amount so a stale value cannot affect the button
            // check or the calculation.
            binding.inputOpenAmount.currentText = ""
            binding.inputPnlOrRatio.setHintText(binding.root.context.getString(R.string.please_enter_pnl_ratio))
        }
        // The PnL or ratio input is cleared in both modes because its unit and precision have just
        // changed.
        binding.inputPnlOrRatio.currentText = ""
    }

    override fun onDestroyView() {
        isViewDestroyed = true
        // The listener is removed while the binding is still available, before the base class
        // tears down the view.
        binding.etLeverage.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

}
