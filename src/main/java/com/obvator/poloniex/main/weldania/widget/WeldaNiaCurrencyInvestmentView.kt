/*
 * Amount-entry widget for one crypto currency, with an input field, a percentage slider, and
 * labels for the available and maximum available balances. Typed text is stored in amountInput as
 * a plain decimal string and passed to inputChangeAction at once. After a pause of inputInterval
 * ms it is also reported through focusChangeAction. The slider writes a share of maxAvailable or
 * available into the field, chosen by whether the max label is visible, and setMaxVisible switches
 * between these two modes. validateAmount checks amountInput against the active balance and
 * minInvestmentAmount and shows a toast when a check fails.
 */
package com.obvator.poloniex.main.weldania.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.DesignTradeSlideView
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ViewWeldaNiaCurrencyInvestmentBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads

class WeldaNiaCurrencyInvestmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The balance setters pass this unit to MoneyFormatter, and validateAmount puts it in its
     * toasts; setCurrencyCode also clears the input when the code changes.
     */
    var currency = ""

    private val binding: ViewWeldaNiaCurrencyInvestmentBinding

    var amountInput = "0"
    /**
     * Read each time an edit posts the runnable, so a new value only affects later edits.
     */
    var inputInterval = 1200L
    /**
     * Bound to the main looper, so inputRunnable runs on the UI thread and can read the field's
     * focus.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Posted once the user has stopped typing for [inputInterval] ms.
    private val inputRunnable = Runnable {
        focusChangeAction?.invoke(binding.etAmount.hasFocus())
    }

    /**
     * Lower bound for validateAmount; at zero the minimum check only fails for negative amounts.
     */
    var minInvestmentAmount = BigDecimal.ZERO
    /**
     * Number of decimals the slider uses when it formats an amount into the field; initView sets 8
     * and setScale replaces it.
     */
    var quantityScale = 0

    var inputChangeAction: ((String) -> Unit)? = null
    var focusChangeAction: ((Boolean) -> Unit)? = null
    var availableClickAction: ((String) -> Unit)? = null
    var requestBalanceAction: (() -> Unit)? = null

    /**
     * The label is formatted with the value currency holds at this moment, so set currency first.
     * Unlike maxAvailable, this setter does not call updateSlideRanges, so set it before
     * maxAvailable or call updateSlideRanges afterwards.
     */
    var available: BigDecimal? = null
        set(value) {
            field = value
            binding.tvAvailable.text = MoneyFormatter.format(
                binding.root.context,
                field,
                currency,
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                2,
                8
            )
        }

    /**
     * Setting this splits the slider again, using whatever available holds at the time.
     */
    var maxAvailable: BigDecimal? = null
        set(value) {
            field = value
            binding.tvMaxAvailable.text = MoneyFormatter.format(
                binding.root.context,
                field,
                currency,
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                2,
                8
            )
            updateSlideRanges()
        }

    init {
        binding =
            ViewWeldaNiaCurrencyInvestmentBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {

        // Default filter, which setScale replaces.
        binding.etAmount.filters = arrayOf(PointLengthFilter(8))
        binding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.tvAvailable.setOnClickListener {
            availableClickAction?.invoke(currency)
        }

        // Resting background; the watcher switches to the active colour while the field has text,
        // or is empty but focused.
        binding.root.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)?.let {
            binding.clEdittextContainer.background = DrawableUtils.createRoundedDrawable(
                ViewUtils.dpToPixels(4f),
                it.toInt()
            )
        }

        binding.etAmount.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the pending runnable, so it fires only after a pause in
                // typing; empty text posts nothing.
                handler.removeCallbacks(inputRunnable)
                if (s.toString().isNotEmpty()) {
                    handler.postDelayed(inputRunnable, inputInterval)
                }
                // Typing sets the slider back to 0. This also happens when the slider itself
                // writes text while the field holds focus.
                if (binding.etAmount.hasFocus()) {
                    val slideView = binding.viewQuarterProgressBar
                    slideView.setProgress(0, false)
                }
                NTSTradeHelper.updateInputStyle(binding.etAmount, false)
                // Listeners get the raw text, which can be empty or a lone "."; amountInput below
                // holds the parsed form.
                inputChangeAction?.invoke(s.toString())
                if (s.toString().isNotEmpty()) {
                    binding.root.context.getThemeColorOrNull(
                        R.attr.design_inputActiveBackground
                    )?.let {
                        binding.clEdittextContainer.background = DrawableUtils.createRoundedDrawable(
                            ViewUtils.dpToPixels(4f), it.toInt()
                        )
                    }
                    // toPlainString keeps exponent notation out of amountInput, so "1E-8" is
                    // stored as "0.00000001". A lone "." is stored as "0".
                    amountInput = BigDecimal(if (s.toString() == ".") "0" else s.toString()).toPlainString()
                } else {
                    // s is always empty in this branch, so only focus chooses between the active
                    // and the resting background, and amountInput becomes "0" either way.
                    if (s.toString().isEmpty() && binding.etAmount.hasFocus()) {
                        amountInput = "0"
                        binding.root.context.getThemeColorOrNull(
                            R.attr.design_inputActiveBackground
                        )?.let {
                            binding.clEdittextContainer.background = DrawableUtils.createRoundedDrawable(
                                ViewUtils.dpToPixels(4f), it.toInt()
                            )
                        }
                    } else {
                        binding.root.context.getThemeColorOrNull(
                            R.attr.design_inputNormalBackground
                        )?.let {
                            binding.clEdittextContainer.background = DrawableUtils.createRoundedDrawable(
                                ViewUtils.dpToPixels(4f), it.toInt()
                            )
                        }
                        amountInput = "0"
                    }
                }
            }
        })

        binding.viewQuarterProgressBar.setOnProgressChangeListener(object :
            DesignTradeSlideView.OnProgressChangeListener {

            // progress is a percentage. Example: maxAvailable 2 and progress 25 give 2 × 0.25 =
            // 0.5, which is formatted with quantityScale decimals and written to the field; that
            // runs the watcher, which updates amountInput.
            override fun onProgressChanged(progress: Int) {
                // Max label visibility, set by setMaxVisible, chooses the base: maxAvailable in
                // borrowed mode, available otherwise. A null base leaves the field unchanged.
                if (binding.tvMaxAvailable.isVisible) {
                    val maxAvailable = maxAvailable
                    if (maxAvailable != null) {
                        binding.etAmount.setText(
                            MoneyFormatter.formatCrypto(
                                binding.root.context,
                                maxAvailable.multiply(BigDecimal(progress / 100.0)),
                                quantityScale,
                                quantityScale
                            )
                        )
                    }
                } else {
                    val available = available
                    if (available != null) {
                        binding.etAmount.setText(
                            MoneyFormatter.formatCrypto(
                                binding.root.context,
                                available.multiply(BigDecimal(progress / 100.0)),
                                quantityScale,
                                quantityScale
                            )
                        )
                    }
                }
            }
        })

        // Losing focus drops the pending runnable, so no delayed report arrives after the
        // focus-loss report.
        binding.etAmount.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            focusChangeAction?.invoke(hasFocus)
            if (!hasFocus) {
                handler.removeCallbacks(inputRunnable)
            }
        }

        quantityScale = 8
    }

    /**
     * The JvmName keeps this from clashing with the generated setter of the availableClickAction
     * property, which has the same JVM signature.
     */
    @JvmName("setAvailableClickActionListener")
    fun setAvailableClickAction(availableClickAction: (String) -> Unit) {
        this.availableClickAction = availableClickAction
    }

    @JvmName("setFocusChangeActionListener")
    fun setFocusChangeAction(action: (Boolean) -> Unit) {
        focusChangeAction = action
    }

    @JvmName("setInputChangeActionListener")
    fun setInputChangeAction(action: (String) -> Unit) {
        inputChangeAction = action
    }

    @JvmName("setRequestBalanceActionListener")
    fun setRequestBalanceAction(action: () -> Unit) {
        requestBalanceAction = action
    }

    fun setCurrencyIconUrl(url: String) {
        Glide.with(binding.root.context)
            .load(url)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(binding.ivCurrency)
    }

    /**
     * A new code clears the field first, which runs the watcher with empty text and resets
     * amountInput to "0"; the same code keeps the input. Balance labels already shown are not
     * formatted again with the new unit.
     */
    fun setCurrencyCode(code: String) {
        if (code != currency) {
            binding.etAmount.setText("")
            handler.removeCallbacks(inputRunnable)
        }
        binding.tvCurrency.text = code
        currency = code
    }

    fun setEditHint(hint: String) {
        binding.etAmount.hint = hint
    }

    /**
     * Updates the slider's formatting scale and replaces the input filter with one built from
     * scale and scale + 12.
     */
    fun setScale(scale: Int) {
        quantityScale = scale
        binding.etAmount.filters = arrayOf(PointLengthFilter(scale, scale + 12))
    }

    /**
     * Visible mode marks the slider as borrowed and splits its ranges again; hidden mode switches
     * to spot and leaves the ranges as they were. Both the slider and validateAmount read
     * tvMaxAvailable visibility, so this call chooses their base.
     */
    fun setMaxVisible(visible: Boolean) {
        if (visible) {
            binding.viewQuarterProgressBar.currentSlideType = DesignTradeSlideView.TradeSlideType.BORROWED
            binding.tvMaxAvailableHint.isVisible = true
            binding.tvMaxAvailable.isVisible = true
            updateSlideRanges()
        } else {
            binding.viewQuarterProgressBar.currentSlideType = DesignTradeSlideView.TradeSlideType.SPOT
            binding.tvMaxAvailableHint.isVisible = false
            binding.tvMaxAvailable.isVisible = false
        }
    }

    /**
     * Clearing the text makes the watcher set amountInput to "0". The slider is then set to 0 even
     * when the field lacks focus.
     */
    fun resetInput() {
        binding.etAmount.setText("")
        handler.removeCallbacks(inputRunnable)
        val slideView = binding.viewQuarterProgressBar
        slideView.setProgress(0, false)
    }

    /**
     * Compares as doubles against the balance for the current mode, treating null as 0. Example:
     * amountInput "5" with available 3 shows the insufficient-balance toast and returns false; "2"
     * with minInvestmentAmount 2.5 shows the minimum toast. The balance is checked before the
     * minimum, so at most one toast appears.
     */
    fun validateAmount(): Boolean {
        val max = if (binding.tvMaxAvailable.isVisible) {
            maxAvailable.decimalOrDefault("0")
        } else {
            available.decimalOrDefault("0")
        }
        return when {
            amountInput.toDouble() > max.toDouble() -> {
                PoloToast.show(
                    binding.root.context,
                    binding.root.context.getString(R.string.insufficient_balance_unit, currency),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
                false
            }
            amountInput.toDouble() < minInvestmentAmount.toDouble() -> {
                PoloToast.show(
                    binding.root.context,
                    binding.root.context.getString(
                        R.string.spot_grid_min_investment_tips,
                        currency,
                        MoneyFormatter.formatCrypto(
                            binding.root.context,
                            minInvestmentAmount,
                            2,
                            8
                        ),
                        currency
                    ),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Example: available 30 and maxAvailable 120 give 30 × 100 / 120 = 25, so the slider gets (0,
     * 25) and (25, 100); 25 and 150 give 16.67, which truncates to 16. If either value is zero the
     * result is (0, 0) and (0, 100), and the division is skipped.
     */
    fun updateSlideRanges() {
        // Share of the max available amount that is covered by the own available balance.
        val percent =
            if ((available.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0) || (maxAvailable.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0)
            ) {
                0
            } else {
                (available.decimalOrDefault("0").toDouble() * 100 / maxAvailable.decimalOrDefault("0").toDouble()).toInt()
            }

        val slideView = binding.viewQuarterProgressBar
        val normalPair = Pair(0, percent)
        val borrowPair = Pair(percent, 100)
        // The normal and borrow ranges are always updated, but the colour ranges are rewritten
        // only in borrowed mode.
        slideView.setRanges(normalPair, borrowPair)
    }

}
