/*
 * Lets the user set a price alert for a spot symbol. The symbol comes from the parent
 * SpotTickerReminderFragment's state. It is passed to this fragment's view model and sets the
 * price field's keyboard and decimal filter. Ticker updates from the view model fill a styled info
 * line and, once, prefill the price field with the close. Each edit compares the input with the
 * close to enable the create button and pick a higher or lower hint. Creation goes through the
 * view model, whose createStep, success and fail flags drive the progress state, the toasts and
 * finishing the activity on success.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSpotPriceReminderBinding
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceRemindViewModel
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SpotPriceReminderFragment : BaseFragment<FragmentSpotPriceReminderBinding, SpotPriceRemindViewModel>(inflate = FragmentSpotPriceReminderBinding::inflate) {

    /**
     * Starts true and is cleared by the first ticker prefill or by any text change, so later
     * ticker updates never overwrite the field.
     */
    private var autoSetPrice = true

    companion object {
        /**
         * Index into reminderOptionList chosen whenever that list changes, so a non-null list must
         * hold at least one entry.
         */
        private const val defaultOption = 0 // 价格提醒的默认选项
    }

    /**
     * Only the bottom padding changes, so the content clears the navigation bar; the status bar
     * height is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.apply {
            updatePadding(bottom = navigationBarHeight)
        }
    }

    fun focusPriceInput() {
        binding.etPrice.requestFocus()
        ViewUtils.showKeyboard(requireActivity(), binding.etPrice)
    }

    override fun observeData() {
        // The cast assumes this fragment is hosted as a child of SpotTickerReminderFragment and
        // throws otherwise.
        lifecycleScope.launch {
            (parentFragment as SpotTickerReminderFragment).viewModel.state
                .mapNotNull { state ->
                    state.symbolInfo
                }
                .distinctUntilChanged()
                .collectLatest { symbolInfo ->
                    viewModel.selectSymbol(symbolInfo)
                    // priceScale is the number of decimals allowed: a scale of 0 gives an
                    // integer-only keyboard, while a scale of 2 allows a decimal point and passes
                    // 2 to PointLengthFilter.
                    val priceLimit = symbolInfo.tradeLimit.priceScale.toInt()
                    if (priceLimit <= 0) {
                        binding.etPrice.inputType = InputType.TYPE_CLASS_NUMBER
                    } else {
                        binding.etPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                    // Assigning a new array replaces earlier filters, so the latest symbol's scale
                    // wins.
                    binding.etPrice.filters = arrayOf(
                        PointLengthFilter(priceLimit)
                    )
                }
        }

        lifecycleScope.launch {
            // Both flags are watched as a pair, so a toast fires only when one of them changes;
            // clearing them afterwards lets the same outcome show again later.
            viewModel.state
                .map { state ->
                    Pair(state.createSuccess, state.createFail)
                }
                .distinctUntilChanged { old, new ->
                    old.first == new.first && old.second == new.second
                }.collect { (createSuccess, createFail) ->
                    if (createSuccess) {
                        Toast.makeText(requireActivity(), R.string.success, Toast.LENGTH_SHORT).show()
                        // Hides the keyboard opened by focusPriceInput before the activity is
                        // finished.
                        ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
                            ?.hideSoftInputFromWindow(binding.etPrice.windowToken, 0)
                        viewModel.clearCreateStatus()
                        requireActivity().finish()
                    }
                    if (createFail) {
                        Toast.makeText(requireActivity(), R.string.failed, Toast.LENGTH_SHORT).show()
                        viewModel.clearCreateStatus()
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { state ->
                    state.ticker
                }
                .distinctUntilChanged()
                .collect { ticker ->
                    if (ticker != null) {
                        showTicketInfo(ticker)

                        // Prefills the field with the close, rounded to the symbol's price scale,
                        // or to 8 decimals with no symbol; for example, a close of "0.123456" at
                        // scale 4 becomes "0.1235". Locale.US keeps a dot as the separator.
                        if (autoSetPrice && ticker.close.isNotEmpty()) {
                            @Suppress("LocalVariableName")
                            val _price = String.format(Locale.US, "%.${viewModel.selectedSymbol?.tradeLimit?.priceScale?.toInt() ?: 8}f", ticker.close.toDouble())
                            // Once the watcher from setUpViews is attached, this setText also
                            // fires it, which clears autoSetPrice and runs refreshPriceHint
                            // against the new ticker.
                            binding.etPrice.setText(_price)
                            // Moves the cursor to the end of the prefilled text.
                            binding.etPrice.setSelection(binding.etPrice.text?.toString()?.length ?: 0)
                            autoSetPrice = false
                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { state ->
                state.createStep
            }.distinctUntilChanged().collect { createStep ->
                if (createStep) {
                    // Posting defers the progress state to the button's message queue.
                    binding.btCreateReminder.post {
                        isCreating(true)
                    }
                    // Any failure in the delayed create shows a failure toast, passes the
                    // throwable to the current thread's uncaught-exception handler so it is not
                    // silently lost, and then restores the button.
                    lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                        requireActivity().apply {
                            lifecycleScope.launch(Dispatchers.Main) {
                                Toast.makeText(this@apply, R.string.failed, Toast.LENGTH_SHORT).show()
                            }
                            // Prevent swallowing of exceptions
                            val thread = Thread.currentThread()
                            thread.uncaughtExceptionHandler.uncaughtException(
                                thread,
                                throwable
                            )
                            isCreating(false)
                        }
                    }) {
                        // Reads the field only after the 1.5 s wait, so edits made during the
                        // delay are included.
                        kotlinx.coroutines.delay(1500)
                        viewModel.createTicketReminder(binding.etPrice.text?.toString().orEmpty())
                    }
                } else {
                    // When createStep is false, the button is enabled again with its normal label.
                    isCreating(false)
                }
            }
        }

        lifecycleScope.launch {

            viewModel.state.map {
                it.reminderOptionList
            }.distinctUntilChanged().collect {
                // A null list gives a null selection, and get throws on an empty list.
                viewModel.selectedReminderOption = it?.get(defaultOption)
            }

        }

        lifecycleScope.launch {
            viewModel.state.map {
                it.selectedReminderOption
            }.distinctUntilChanged().collect {
                // With no selected option, the frequency text is formatted with an empty string.
                binding.tvReminderFrequency.text = getString(R.string.reminder_frequency, it?.option_zh ?: "")
            }
        }
        lifecycleScope.launch { observeCreateLimitDialog(this@SpotPriceReminderFragment) }
    }


    override fun setUpViews() {

        // A missing argument or bundle leaves the source empty.
        @Suppress("DEPRECATION") val source = arguments?.getString("source", "") ?: ""
        viewModel.analysisSource = source

        binding.tvReminderFrequency.setOnClickListener {

            // The dialog is built from a snapshot of the state at click time. The index is -1 when
            // there is no list or the current option is not found, and AlertDialog then shows no
            // item checked.
            val _optionList = viewModel.state.value.reminderOptionList
            val optionsString = _optionList?.map { option ->
                option.option_zh
            }?.toTypedArray()

            val selectedIndex = _optionList?.indexOf(viewModel.state.value.selectedReminderOption) ?: -1
            AlertDialog.Builder(requireActivity())
                .setSingleChoiceItems(optionsString ?: emptyArray(), selectedIndex) { dialog, selectedPosition ->
                    _optionList?.getOrNull(selectedPosition)?.let { targetOption ->
                        viewModel.selectedReminderOption = targetOption
                    }
                    dialog.dismiss()
                }
                .show()

        }

        // Runs on every change, including programmatic setText, so both user edits and the prefill
        // stop auto-prefill.
        binding.etPrice.addTextChangedListener(afterTextChanged = { editable ->
            autoSetPrice = false
            refreshPriceHint(editable?.toString() ?: "")
        })

        binding.btCreateReminder.setOnClickListener {
            // Re-validate the entered price before creating the reminder
            refreshPriceHint(binding.etPrice.text?.toString() ?: "")
            // Creates immediately with the field text, without going through createStep, and only
            // if the re-check left the button enabled.
            if (binding.btCreateReminder.isEnabled) viewModel.createTicketReminder(binding.etPrice.text?.toString().orEmpty())
        }

        focusPriceInput()
    }

    /**
     * With a close of 100: "105" enables the button with the higher hint, "95" enables it with the
     * lower hint, and "100.0" disables it because values are compared as doubles. Empty or
     * non-numeric text always disables it. With no ticker or an empty close, a parsable input
     * leaves isEnabled as it was.
     */
    private fun refreshPriceHint(string: String) {
        val ticker = viewModel.state.value.ticker
        // An empty or unparsable input always disables creation.
        if (string.toDoubleOrNull() == null) {
            binding.btCreateReminder.isEnabled = false
            SdkHelpers.setTextRes(binding.root, R.string.please_input_target_price, binding.tvInputTips)
        } else {
            var icon: Drawable? = null
            if (ticker != null && ticker.close.isNotEmpty()) {
                if (string.toDouble() != ticker.close.toDouble()) {
                    binding.btCreateReminder.isEnabled = true
                    if (string.toDouble() > ticker.close.toDouble()) {
                        icon = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_price_higher)
                        SdkHelpers.setTextRes(binding.root, R.string.when_the_price_is_higher_than, binding.tvInputTips)
                    } else {
                        icon = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_price_lower)
                        SdkHelpers.setTextRes(binding.root, R.string.when_the_price_is_lower_than, binding.tvInputTips)
                    }
                } else {
                    binding.btCreateReminder.isEnabled = false
                    // Equal to the close: the button is disabled and the input prompt is shown
                    // again without an icon.
                    binding.tvInputTips.text = binding.root.context.getString(R.string.please_input_target_price)
                    binding.tvInputTips.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
            // Runs for every parsable input. Without a ticker, or when the input equals the
            // close, icon is still null, so the drawable is cleared.
            binding.tvInputTips.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * While creating, the button is disabled, its label is blanked and the progress bar is shown
     * in its place. Otherwise the label returns and the button is enabled.
     */
    private fun isCreating(creating: Boolean) {
        binding.btCreateReminder.apply {
            if (creating) {
                isEnabled = false
                text = ""
                binding.createReminderProgressbar.visibility = View.VISIBLE
            } else {
                isEnabled = true
                text = getString(R.string.text_create_ticker_reminder)
                binding.createReminderProgressbar.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one string from price, converted price, two spaces and daily change, then styles the
     * last two parts. For example, with 6, 5 and 6 characters the total is 19, the medium span
     * covers 6–11 and the bold span covers 13–19.
     */
    private fun showTicketInfo(ticker: SymbolTicker) {
        val context = binding.root.context

        // An empty close is passed as null. Equal min and max decimals fix the output at the
        // symbol's scale, or at 8 with no symbol.
        val priceString: String = MoneyFormatter.formatCrypto(
            context,
            if (ticker.close.isEmpty()) null else BigDecimal(ticker.close),
            minDecimals = viewModel.selectedSymbol?.tradeLimit?.priceScale?.toInt() ?: 8,
            maxDecimals = viewModel.selectedSymbol?.tradeLimit?.priceScale?.toInt() ?: 8,
        )

        // An empty daily change is shown as "--".
        val dailyChangeString = if (ticker.dailyChange.isEmpty()) "--" else FormatUtils.formatPercent(ticker.dailyChange.toDouble(), true)

        // The rate is a pair: a flag, and a multiplier applied to the close. The converted text
        // appears only when the flag is true and the close is non-empty; otherwise it is "--".
        val convertedPriceString: String = viewModel.state.value.quoteCurrencyToFiatRate?.let { rate ->
            if (rate.first && ticker.close.isNotEmpty()) {
                FormatUtils.formatApproxCurrency(
                    currency = viewModel.fiatCurrency,
                    value = BigDecimal(ticker.close).multiply(rate.second).toDouble()
                )
            } else {
                "--"
            }
        } ?: "--"

        val tickerInfoText: String = priceString + convertedPriceString + "  " + dailyChangeString
        val tickerSpan: Spannable = SpannableString(tickerInfoText)

        // Span positions come from where each piece is placed in the joined text.
        val convertedPriceStringIndex: Int = priceString.length
        val dailyChangeIndex: Int = tickerInfoText.length - dailyChangeString.length

        // Only the font's style bits reach StyleSpan, with NORMAL as the fallback; the typeface
        // itself is not applied by this span.
        val mediumStyle = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)?.style ?: Typeface.NORMAL
        val mediumTextSize = SdkHelpers.getDimension(binding.root, R.dimen.font_14).toInt()
        // Overriding both the draw and measure states makes the 14-size text be laid out and drawn
        // at the same size.
        val mediumSpan = object : StyleSpan(mediumStyle) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.textSize = mediumTextSize.toFloat()
            }

            override fun updateMeasureState(paint: TextPaint) {
                super.updateMeasureState(paint)
                paint.textSize = mediumTextSize.toFloat()
            }
        }

        val boldStyle = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)?.style ?: Typeface.NORMAL
        val boldTextSize = SdkHelpers.getDimension(binding.root, R.dimen.font_14).toInt()
        val boldSpan = object : StyleSpan(boldStyle) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.textSize = boldTextSize.toFloat()
                // Daily change is coloured by its sign
                ds.color = if ((ticker.dailyChange.toDoubleOrNull() ?: 0.0) > 0) {
                    ContextCompat.getColor(requireContext(), R.color.desk_color_dynamic_highlight_up)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.desk_color_dynamic_highlight_down)
                }
            }

            override fun updateMeasureState(paint: TextPaint) {
                super.updateMeasureState(paint)
                paint.textSize = boldTextSize.toFloat()
            }
        }

        tickerSpan.setSpan(mediumSpan, convertedPriceStringIndex, convertedPriceStringIndex + convertedPriceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tickerSpan.setSpan(boldSpan, dailyChangeIndex, dailyChangeIndex + dailyChangeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight stops a selection tint from covering the spans.
        binding.tvTicketInfo.highlightColor = Color.TRANSPARENT
        binding.tvTicketInfo.text = tickerSpan
    }
}
