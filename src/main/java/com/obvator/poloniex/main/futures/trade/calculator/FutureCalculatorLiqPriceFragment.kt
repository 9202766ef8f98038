/*
 * Runs the liquidation-price calculator screen for a futures contract: it takes contract info from
 * the parent FutureCalculatorFragment's view model, sets input precisions, units and the leverage
 * range, and then clears the inputs. Leverage is held both in an edit text and a seekbar, and each
 * one writes the other, with the text side clamping values to 1 to the maximum leverage. Every
 * change to price, amount, margin or leverage recomputes the converted-amount hint and the
 * calculate button state. marginRequired decides whether the margin input is needed and which
 * margin label is shown.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.text.Editable
import android.text.TextWatcher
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
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureCalculatorLiqPriceBinding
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

class FutureCalculatorLiqPriceFragment : BaseFragment<FragmentFutureCalculatorLiqPriceBinding, FutureCalculatorViewModel>(
    FragmentFutureCalculatorLiqPriceBinding::inflate
) {

    private val calculator = KuMexCalculator
    /**
     * Registered on the leverage field's view tree in setUpViews and removed in onDestroyView, so
     * it lives only as long as the view.
     */
    private val layoutListener = KeyboardVisibilityListener(this, 2)

    /**
     * False from setUpViews until onDestroyView sets it true, so other code can tell whether the
     * binding's view still exists.
     */
    var viewDestroyed = false
    var priceEnabled = true
    /**
     * Read by updateButtonState and updateMarginLabel; when false, an empty margin input neither
     * disables the button nor clears the result.
     */
    internal var marginRequired = true
    /**
     * Null until the first contract info arrives; the methods below then fall back to defaults
     * such as 100x leverage and unit flag 1.
     */
    var kuMexInfo: KuMexInfo? = null

    override fun observeData() {
        // The cast fails with ClassCastException unless this fragment is hosted inside a
        // FutureCalculatorFragment.
        val kuMexSpotFragment = parentFragment as FutureCalculatorFragment
        // States without contract info are dropped, and the screen is set up again only when the
        // info really changes.
        val kumexFlow = kuMexSpotFragment.viewModel.state.mapNotNull { it.kuMexInfo }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED; collectLatest drops an unfinished setup if newer info arrives.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                kumexFlow.collectLatest {
                    kuMexInfo = it
                    binding.inputOpenAmount.setFlagText(it.getAmountUnit(binding.root.context))
                    binding.inputEntryPrice.applyPrecision(it.contractPricePrecision(), false)
                    binding.inputMargin.applyPrecision(it.getPrecisionBySettleCurrency(), false)
                    // With no maxLever the range defaults to 100. Setting progress fires
                    // onProgressChanged, which writes the value into the leverage field.
                    binding.seekbar.max = it.maxLever?.toInt() ?: 100
                    // The default leverage is 20, or the maximum if that is lower: max 10 gives
                    // 10, max 125 gives 20.
                    if (binding.seekbar.max < 20) {
                        binding.seekbar.progress = binding.seekbar.max
                    } else {
                        binding.seekbar.progress = 20
                    }

                    when (it.amountUnitFlag) {
                        1 -> {
                            // Step of the amount input is lot size times the absolute contract value
                            binding.inputOpenAmount.applyPrecision(
                                it.lotSz.decimalOrDefault("1").multiply(
                                    it.ctVal?.abs()?.let { ctVal ->
                                        if (ctVal.signum() == 0) {
                                            // A zero contract value becomes a zero with scale 0,
                                            // so it adds no decimal places to the product's scale.
                                            BigDecimal(BigInteger.ZERO, 0)
                                        } else {
                                            ctVal.stripTrailingZeros()
                                        }
                                    }.decimalOrDefault("1")
                                ).getPrecision(),
                                false
                            )
                        }
                        // Flag 2 means the amount is entered in contracts, so the contract amount
                        // precision is used.
                        2 -> {
                            binding.inputOpenAmount.applyPrecision(it.contractAmountPrecision(), false)
                        }
                        else -> {
                            // Any other unit flag allows two decimal places.
                            binding.inputOpenAmount.applyPrecision(2, false)
                        }
                    }

                    binding.tvProgress1.text = "1X"
                    // The right-hand label shows the same maximum the seekbar uses, 100x when
                    // unknown.
                    binding.tvProgress2.text =
                        "${kuMexInfo?.maxLever?.toInt() ?: 100}X"

                    // All inputs are cleared after each contract change, so values entered for the
                    // previous contract are not carried over.
                    binding.inputEntryPrice.currentText = ""
                    binding.inputOpenAmount.currentText = ""
                    binding.inputMargin.currentText = ""
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusHeight: Int,
        navigationHeight: Int
    ) {
        // Only the bottom padding changes, so content clears the navigation bar; the other sides
        // keep their padding.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationHeight
        )
    }

    override fun onDestroyView() {
        viewDestroyed = true
        // The layout listener is removed while the binding is still valid, before the base class
        // tears down the view.
        binding.etLeverage.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun setUpViews() {
        viewDestroyed = false
        // Placeholders shown until a result or a converted amount exists.
        binding.tvLiqPrice.text = "-- USDT"
        binding.tvAmountSwitchTip.text = "≈ --"
        binding.inputEntryPrice.setHintText(binding.root.context.getString(R.string.please_enter_price))
        binding.inputOpenAmount.setHintText(binding.root.context.getString(R.string.please_enter_amount))
        binding.inputMargin.setHintText(
            binding.root.context.getString(R.string.future_please_enter_margin))
        binding.inputEntryPrice.setFlagText("USDT")
        binding.inputMargin.setFlagText("USDT")
        binding.tvUnit.text = "X"
        updateMarginLabel()
        // The !! throws if the theme does not define the input background attribute.
        binding.etLeverage.background =
            DrawableUtils.createRoundedDrawable(
                requireContext().resources.getDimension(R.dimen.design_half_grid_unit),
                requireContext().getThemeColorOrNull(R.attr.design_inputNormalBackground)!!
            )
        binding.tvPositionMode.background =
            DrawableUtils.createRoundedDrawable(
                requireContext().resources.getDimension(R.dimen.design_half_grid_unit),
                requireContext().getThemeColorOrNull(R.attr.design_inputNormalBackground)!!
            )

        // Keeps typed leverage between 1 and the maximum: with max 125, typing 150 rewrites the
        // text to 125 and typing 0 rewrites it to 1. Each rewrite calls this watcher again, and
        // the corrected value then updates the seekbar.
        binding.etLeverage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val maxLever = kuMexInfo?.maxLever?.toInt() ?: 100
                if (s.toString().isNotEmpty()) {
                    val progress = s.toString().toInt()
                    if (progress > maxLever) {
                        binding.etLeverage.setText(maxLever.toString())
                        return
                    } else if (progress == 0) {
                        binding.etLeverage.setText("1")
                        return
                    }

                    // The caret goes to the end before the seekbar is synced. The seekbar's
                    // callback writes the same text back, and a repeat of that progress does not
                    // fire onProgressChanged again, so the loop stops.
                    binding.etLeverage.setSelection(s.toString().length)
                    binding.seekbar.progress = progress
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0 is shown as 1x, because leverage cannot go below 1.
                val newProgress = if (progress == 0) 1 else progress

                binding.etLeverage.setText(newProgress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Sends an analytics click event when the user lets go of the seekbar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        binding.etLeverage.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // The position-mode view and the calculate button share LiqPriceClickListener and are told
        // apart by its second argument.
        binding.tvPositionMode.setOnClickListener(LiqPriceClickListener(this, 0))

        // Price, margin and amount each recompute the converted hint and the button state whenever
        // their text changes.
        binding.inputEntryPrice.setTextChangeAction {
            updateConvertedAmount()
            updateButtonState()
        }

        binding.inputMargin.setTextChangeAction {
            updateConvertedAmount()
            updateButtonState()
        }

        binding.inputOpenAmount.setTextChangeAction {
            updateConvertedAmount()
            updateButtonState()
        }

        // This second watcher is added after the clamping one, so for each edit it runs after that
        // watcher's listener.
        binding.etLeverage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.rgSide.setOnCheckedChangeListener(MultiRadioCheckedListener(this, 1))

        binding.btCalculate.setOnClickListener(LiqPriceClickListener(this, 1))
    }

    /**
     * The button is enabled only when price, amount and leverage are filled in, plus margin when
     * marginRequired is true.
     */
    internal fun updateButtonState() {
        binding.btCalculate.isEnabled = binding.inputEntryPrice.currentText.isNotEmpty()
            && binding.inputOpenAmount.currentText.isNotEmpty()
            && binding.etLeverage.text.toString().isNotEmpty()
            && (!marginRequired || binding.inputMargin.currentText.isNotEmpty())

        // Since && binds tighter than ||, an empty margin only counts when marginRequired is true;
        // any missing input resets the shown result to the placeholder.
        if (binding.inputEntryPrice.currentText.isEmpty()
            || binding.inputOpenAmount.currentText.isEmpty()
            || binding.etLeverage.text.toString()
                .isEmpty() || marginRequired && binding.inputMargin.currentText.isEmpty()
        ) {
            binding.tvLiqPrice.text = "-- USDT"
        }
    }

    /**
     * Shows the available-margin label when margin is required and the additional-margin label
     * otherwise.
     */
    internal fun updateMarginLabel() {
        if (marginRequired) {
            binding.tvAvailableMarginTitle.text =
                binding.root.context.getString(R.string.future_available_margin)
        } else {
            binding.tvAvailableMarginTitle.text =
                binding.root.context.getString(R.string.future_additional_margin)
        }
    }

    // Shows the entered open amount converted into the other amount unit
    internal fun updateConvertedAmount() {
        // Converts the entered open amount into the other unit, based on the contract's amount
        // unit flag.
        val fundingText = binding.inputOpenAmount.currentText
        if (fundingText.isEmpty()) {
            binding.tvAmountSwitchTip.text = "≈ --"
            return
        }
        // Without contract info, the amount is treated as currency (flag 1).
        val amountUnitFlag = kuMexInfo?.amountUnitFlag ?: 1
        binding.tvAmountSwitchTip.text = when (amountUnitFlag) {
            // The amount is in currency and is shown as contracts, truncated: 0.5 / 0.01 = 50.
            // A zero contract value shows no value.
            1 -> if (kuMexInfo?.ctVal?.signum() == 0) "≈ --" else {
                "≈${MoneyFormatter.formatCrypto(
                    binding.root.context,
                    BigDecimal(fundingText).divide(
                        kuMexInfo?.ctVal ?: BigDecimal.ONE,
                        kuMexInfo?.contractAmountPrecision() ?: 8,
                        RoundingMode.DOWN
                    ),
                    kuMexInfo?.contractAmountPrecision() ?: 8,
                    kuMexInfo?.contractAmountPrecision() ?: 8,
                    true,
                    false
                )} ${binding.root.context.getString(R.string.card)}"
            }
            // Contracts are turned into currency: 50 contracts at a contract value of 0.01 show
            // about 0.5, followed by the contract's currency after xbtToBtc.
            2 -> {
                "≈${MoneyFormatter.formatCrypto(
                    binding.root.context,
                    BigDecimal(fundingText).multiply(
                        kuMexInfo?.ctVal ?: BigDecimal.ONE
                    ),
                    kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                    kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                    true,
                    false
                )} ${kuMexInfo?.bCcy.xbtToBtc()}"
            }
            else -> {
                // For other units, the amount is divided by the entry price and truncated: 1000 at
                // a price of 25000 gives 0.04. An empty or zero price shows "--", so no division
                // by zero is tried.
                val entryPriceText = binding.inputEntryPrice.currentText
                if (entryPriceText.isEmpty() || BigDecimal(entryPriceText)
                        .compareTo(BigDecimal.ZERO) == 0
                ) {
                    "≈ --"
                } else {
                    "≈${MoneyFormatter.formatCrypto(
                        binding.root.context,
                        BigDecimal(fundingText).divide(
                            BigDecimal(entryPriceText),
                            kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                            RoundingMode.DOWN
                        ),
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                        kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                        true,
                        false
                    )} ${kuMexInfo?.bCcy.xbtToBtc()}"
                }
            }
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
