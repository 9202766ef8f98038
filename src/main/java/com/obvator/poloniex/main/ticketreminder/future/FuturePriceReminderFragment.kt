/*
 * Shows a screen for setting a price reminder on a futures contract, in either fixed-price mode or
 * trailing mode. The contract comes from the parent fragment's view model and sets the decimal
 * rules for the price field. Each edit to that field is checked against the latest quote, and the
 * result sets the hint and whether the create button is enabled. Several collectors feed this view
 * model's state into the quote line, the hints, the mode buttons, a limit dialog and error toasts.
 * setUpViews wires the listeners and focuses the field, and observeData starts one coroutine per
 * state slice.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.belbetor.common.BaseFragment
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSpotPriceReminderBinding
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturePriceReminderFragment :
    BaseFragment<FragmentSpotPriceReminderBinding, FuturePriceRemindViewModel>(
        FragmentSpotPriceReminderBinding::inflate
    ) {
    /**
     * Only the bottom padding changes, set to the navigation bar height; the other three sides
     * keep their current values.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        // With no arguments, or no "source" key, the analytics source becomes an empty string.
        viewModel.analyticsSource = arguments?.getString("source", "").orEmpty()
        binding.fixedButton.setOnClickListener {
            // Tapping the mode that is already selected does nothing, so the view model is not
            // asked to reset the fixed price again.
            if (binding.fixedButton.isSelected) {
                return@setOnClickListener
            }
            binding.fixedButton.isSelected = true
            binding.borrowButton.isSelected = false
            ViewUtils.hideKeyboard(binding.etPrice)
            viewModel.setFixedPrice()
        }
        // Every text change re-runs updatePriceHint, including text set in code by the
        // current-price collector.
        binding.etPrice.addTextChangedListener(afterTextChanged = {
            updatePriceHint(it?.toString().orEmpty())
        })
        binding.btCreateReminder.setOnClickListener {
            // The request type follows whichever mode button is selected; with neither selected,
            // the tap does nothing.
            if (binding.fixedButton.isSelected) {
                viewModel.setFixedPriceReminder(requireContext(), binding.etPrice.text.toString()) { WeldaNiaDetailLambda(this@FuturePriceReminderFragment, 12)() }
            } else if (binding.borrowButton.isSelected) {
                viewModel.setTrailingReminder(requireContext(), binding.etPrice.text.toString()) { WeldaNiaDetailLambda(this@FuturePriceReminderFragment, 12)() }
            }
        }

        focusPriceInput()
    }

    private fun focusPriceInput() {
        binding.etPrice.requestFocus()
        ViewUtils.showKeyboard(requireActivity(), binding.etPrice)
    }

    override fun observeData() {
        // The cast requires this fragment to be a child of FutureTickerReminderFragment, otherwise
        // it throws ClassCastException. distinctUntilChanged stops an equal contract from
        // resetting the field's input type and filters.
        lifecycleScope.launch {
            (parentFragment as FutureTickerReminderFragment).viewModel.state
                .mapNotNull { it.symbolInfo }
                .distinctUntilChanged()
                .collectLatest { newContract ->
                    viewModel.setContract(newContract)
                    val contractPricePrecision = newContract.contractPricePrecision()
                    // A precision of zero or below allows digits only; for example, precision 2
                    // also allows a decimal point, and the filter below is built from that same 2.
                    if (contractPricePrecision <= 0) {
                        binding.etPrice.inputType =
                            InputType.TYPE_CLASS_NUMBER
                    } else {
                        binding.etPrice.inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }

                    // Assigning a new array replaces any filters already on the field.
                    binding.etPrice.filters = arrayOf<InputFilter>(PointLengthFilter(contractPricePrecision))
                }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.ticker }
                .distinctUntilChanged()
                .collect { tickers ->
                    showTicketInfo(tickers)
                }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.currentPrice }
                .distinctUntilChanged()
                .collect { price ->
                    if (!isInitialized) return@collect

                    binding.etPrice.setText(price)
                    // Puts the cursor after the inserted text so typing continues at the end.
                    binding.etPrice.setSelection(binding.etPrice.text.length)
                    isInitialized = false
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.trailingPriceHint }
                .collect { trailingPriceHint ->
                    if (trailingPriceHint.isNotEmpty()) {
                        binding.trailingInputTips.text =
                            trailingPriceHint
                        binding.trailingInputTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.isShowTrailingPriceHint }
                .collect { isShowTrailingPriceHint ->
                    binding.trailingInputTips.isVisible = isShowTrailingPriceHint
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.type }
                .distinctUntilChanged()
                .collect { type ->
                    if (DEFAULT_STATE == type) return@collect

                    binding.fixedButton.isSelected = type % 1 == 0
                    binding.borrowButton.isSelected = type % 1 != 0
                }
        }

        lifecycleScope.launch {
            // distinctUntilChanged means two equal values in a row open the dialog only once.
            viewModel.state.map { it.showCreateLimitDialog }.distinctUntilChanged().collectLatest {
                if (it == true) {
                    CommonTipsHorizontalDialog(
                        context = binding.root.context,
                        title = binding.root.context.getString(R.string.ticker_reminder_create_limit_title),
                        content = binding.root.context.getString(R.string.ticker_reminder_create_limit_content),
                        positionButtonName = binding.root.context.getString(R.string.i_understand)
                    ).show()
                    // Called after the dialog is shown, the same as after the error toast below.
                    viewModel.clearTicker()
                }
            }
        }
        lifecycleScope.launch { observeCreateRuleResult() }
        lifecycleScope.launch {
            viewModel.state.map { it.netMsg }.distinctUntilChanged().collectLatest {
                // Null means there is no message to show.
                if (it == null) return@collectLatest
                PoloToast.show(
                    binding.root.context,
                    // An empty message falls back to the generic network error text
                    if (it.isEmpty()) binding.root.context.getString(R.string.network_error) else it,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
                viewModel.clearTicker()
            }
        }
    }

    /**
     * Builds a single line of formatted price, fiat approximation, two spaces and percent, then
     * styles the last two parts with spans.
     */
    private fun showTicketInfo(tickers: WsContractQuotes) {
        val ctx = binding.root.context
        val close = tickers.c
        // When no contract is set yet, eight decimal places are used.
        val pricePrecision = viewModel.contract?.contractPricePrecision() ?: 8
        val formattedPrice =
            MoneyFormatter.formatCrypto(
                ctx,
                close,
                pricePrecision,
                viewModel.contract?.contractPricePrecision() ?: 8,
            )

        var formattedChange = "--"
        // The percent shows "--" when tickers.dC is null.
        val formattedChangePercent = tickers.dC?.run {
            FormatUtils.formatPercent(tickers.dC.decimalOrDefault("0").toDouble(), true)
        } ?: "--"
        // The fiat approximation is filled only when the pair's Boolean first element is true and
        // tickers.c is non-null; it is tickers.c multiplied by the pair's second element.
        // Otherwise it stays "--".
        viewModel.state.value.quoteCurrencyToFiatRate?.apply {
            if (first && tickers.c != null) {
                formattedChange = FormatUtils.formatApproxCurrency(
                    viewModel.quoteCurrency,
                    (tickers.c.decimalOrDefault("0") * second).toDouble()
                )
            }
        }

        val str = formattedPrice + formattedChange + "  " + formattedChangePercent
        val sp = SpannableString(str)
        // Span ranges come from where each piece is placed in the joined text; the two spaces keep
        // the change and the percent apart.
        val start = formattedPrice.length
        // Example: price "100.5" (5 chars), change "--" and percent "+1.2%" give "100.5--  +1.2%"
        // (14 chars), so the change span covers 5 to 7 and the percent span covers 9 to 14.
        val start2 = str.length - formattedChangePercent.length
        // The style comes from the regular font, or 0 if it fails to load. The size is the font_14
        // dimension in pixels, truncated to an Int.
        sp.setSpan(
            PriceSpan(
                this,
                ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.design_sourcesans3_regular
                )?.style ?: 0,
                binding.root.context.resources.getDimension(R.dimen.font_14).toInt()
            ),
            start,
            start + formattedChange.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sp.setSpan(
            ChangeSpan(
                tickers,
                this,
                ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.design_sourcesans3_semibold
                )?.style ?: 0,
                binding.root.context.resources.getDimension(R.dimen.font_14).toInt()
            ),
            start2,
            start2 + formattedChangePercent.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Makes the background the TextView paints behind selected or pressed text transparent.
        binding.tvTicketInfo.highlightColor = Color.TRANSPARENT
        binding.tvTicketInfo.text = sp
    }

    private fun updatePriceHint(price: String) {
        val ticker = viewModel.state.value.ticker

        // This early return leaves the compound drawable as it was.
        if (price.isEmpty()) {
            binding.btCreateReminder.isEnabled = false
            binding.tvInputTips.setText(R.string.please_input_target_price)
            return
        }

        var d: Drawable? = null
        // When no ticker has arrived yet, the button state and tip text are not changed, but the
        // drawable is still cleared below.
        if (ticker != null) {
            // With tickers.c at "100": input "abc" or "100" disables the button, "120" picks the
            // higher icon and text, and "80" picks the lower ones.
            if (price.toDoubleOrNull() == null || price.toDouble() == ticker.c.decimalOrDefault("0").toDouble()) {
                binding.btCreateReminder.isEnabled = false
                binding.tvInputTips.text = binding.root.context.getString(R.string.please_input_target_price)
                binding.tvInputTips.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                d = null
            } else if (price.toDouble() > ticker.c.decimalOrDefault("0").toDouble()) {
                binding.btCreateReminder.isEnabled = true
                d = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_price_higher)
                binding.tvInputTips.setText(R.string.when_the_price_is_higher_than)
            } else {
                binding.btCreateReminder.isEnabled = true
                d = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_price_lower)
                binding.tvInputTips.setText(R.string.when_the_price_is_lower_than)
            }
        }
        binding.tvInputTips.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null)
    }

    /**
     * Stays true until the first current price has been written into the price field.
     */
    private var isInitialized = true

    companion object {
        /**
         * The type value that the type collector ignores.
         */
        const val DEFAULT_STATE = 0
    }
}
