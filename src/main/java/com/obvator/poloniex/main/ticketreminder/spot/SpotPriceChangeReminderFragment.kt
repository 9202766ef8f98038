/*
 * Builds the screen for a spot price-change reminder, with a percent input, rise or fall
 * direction, one-time or repeat mode, a frequency picker and a ticker line for the selected
 * symbol. observeData takes the symbol chosen in the parent SpotTickerReminderFragment, hands it
 * to this view model, and renders the view model's state: ticker text, frequency label and picker,
 * button enablement and the creation result. setUpViews sets up the input and listeners, which
 * push each user choice back into the view model. Most listener work runs inside showBottomSheet
 * callbacks, and observeData requires the parent fragment to be a SpotTickerReminderFragment.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSpotPriceChangeReminderBinding
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceChangeRemindViewModel
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SpotPriceChangeReminderFragment :
    BaseFragment<FragmentSpotPriceChangeReminderBinding, SpotPriceChangeRemindViewModel>(
        FragmentSpotPriceChangeReminderBinding::inflate
    ) {

    /**
     * Only the bottom padding changes, by the navigation bar height, so the bottom content stays
     * above the navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.root.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // The cast throws ClassCastException if this fragment is hosted by any other parent.
            val parentFragment = parentFragment as SpotTickerReminderFragment
            parentFragment.viewModel.state
                .mapNotNull {
                    it.symbolInfo
                }
                .distinctUntilChanged()
                .collectLatest {
                    viewModel.selectSymbol(it)
                }
        }
        lifecycleScope.launch {
            viewModel.symbolTicker.collectLatest {
                showTicketInfo(it)
            }
        }
        // Each distinct frequency list installs a new click listener on the frequency label,
        // replacing the one from setUpViews, since a view holds one OnClickListener; whichever was
        // set last wins.
        lifecycleScope.launch {
            viewModel.state
                .map { it.frequencyList }
                .distinctUntilChanged()
                .collect { list ->
                    binding.tvReminderFrequency.setOnClickListener {
                        // With zero or one frequency there is nothing to choose, so the tap is
                        // ignored.
                        if (list.size <= 1) {
                            return@setOnClickListener
                        }
                        PriceChangeFrequencyDialog
                            .newInstance(list) { frequency ->
                                viewModel.createPriceChangeReminderScreenDynamic(
                                    ActionElement.time_selection_click.value
                                )
                                // The chosen frequency reaches the view model through
                                // showBottomSheet, as the other handlers do; the checked row comes
                                // from the current reminderFrequencyFlow value, and indexOf gives
                                // -1 when it is not in the list.
                                this@SpotPriceChangeReminderFragment.showBottomSheet {
                                    viewModel.updateReminderFrequency(frequency)
                                }
                            }
                            .showCheck(
                                childFragmentManager,
                                list.indexOf(viewModel.reminderFrequencyFlow.value),
                                false
                            )

                    }
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.reminderFrequency }
                .distinctUntilChanged()
                .collect {
                    // Line breaks in the frequency text become spaces so the label reads as one
                    // line.
                    binding.tvReminderFrequency.text = it.replace("\n", " ")
                }
        }

        // Button enablement follows canCreateReminder, overriding the enabled state set in
        // setUpViews.
        lifecycleScope.launch {
            viewModel.state
                .map { it.canCreateReminder }
                .distinctUntilChanged()
                .collect { updateBtn(it) }
        }

        // A null from getContentIfNotHandled skips the item; otherwise the result is reported, and
        // only a success closes the screen through the parent's nav controller and then calls
        // updateSelectedItem.
        lifecycleScope.launch {
            viewModel.state
                .map { it.createReminderSuccess }
                .distinctUntilChanged()
                .collect { createSuccess ->
                    createSuccess.getContentIfNotHandled()?.also { isSuccess ->
                        viewModel.createPriceChangeReminderResultDynamic(isSuccess)
                        if (isSuccess){
                            parentFragment?.findNavController()?.navigateUp()

                            viewModel.updateSelectedItem()
                        }
                    }
                }
        }
        lifecycleScope.launch { observeShowCreateLimitDialog() }
    }

    /**
     * Null and false are ignored. Only true shows the creation-limit dialog, built from the root
     * view's context, and then clears the view model's one-off results.
     */
    fun onShowCreateLimitDialog(show: Boolean?) {
        if (show == true) {
            CommonTipsHorizontalDialog(
                binding.root.context,
                title = binding.root.context.getString(R.string.ticker_reminder_create_limit_title),
                content = binding.root.context.getString(R.string.ticker_reminder_create_limit_content),
                positionButtonName = binding.root.context.getString(R.string.i_understand)
            ).show()
            viewModel.clearTicker()
        }
    }

    override fun setUpViews() {
        binding.etPriceChange.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Decimal number keyboard, with input limited by PointLengthFilter(2).
        binding.etPriceChange.filters = arrayOf<InputFilter>(PointLengthFilter(2))

        // The default of 10 is set before the text listener is attached, so this initial text does
        // not reach updateInputPercentValue from that listener.
        binding.etPriceChange.setText("10")
        binding.etPriceChange.hint = "0"
        binding.tvPercentSymbol.text = "%"

        binding.btCreateReminder.isEnabled = true
        // Falls back to an empty string when there are no arguments or no "source" entry.
        viewModel.sourcePage = arguments?.getString("source","")?:""


        binding.tvReminderFrequency.setOnClickListener {
            viewModel.createPriceChangeReminderScreenDynamic(ActionElement.time_selection_show.value)
            showBottomSheet {
                viewModel.showFrequencySelectDialog()
            }
        }

        // The percent sign uses the primary colour while the field is empty and the secondary
        // colour otherwise.
        binding.etPriceChange.addTextChangedListener {
            binding.tvPercentSymbol.setTextColor(
                if (TextUtils.isEmpty(it)) ContextCompat.getColor(requireContext(), R.color.text_primary)
                else ContextCompat.getColor(requireContext(), R.color.text_secondary))
            if (TextUtils.isEmpty(it)) return@addTextChangedListener
            val valueStr = it.toString()
            // Empty text and text that does not parse, such as a lone ".", return early, so the
            // view model keeps the last valid value.
            val value = valueStr.toBigDecimalOrNull() ?: return@addTextChangedListener
            // Whole numbers lose any fraction digits and longer fractions round up to two places.
            // Examples: "100.0" strips to 1E+2, scale -2, and becomes 100. "1.234" has scale 3 and
            // rounds away from zero to 1.24. "10.50" has scale 2 and is kept as is.
            val finalValue = if (value.stripTrailingZeros().scale() < 0) {
                value.setScale(0)
            } else if (value.scale() > 2) {
                value.setScale(2, BigDecimal.ROUND_UP)
            } else {
                value
            }
            viewModel.updateInputPercentValue(finalValue)
        }
        binding.btCreateReminder.setOnClickListener {
            // The click is reported and the keyboard is closed before the enabled check, so these
            // steps also run when the button is disabled.
            showBottomSheet {
                viewModel.createPriceChangeReminderEnterDynamic(ActionElement.create_reminder_click.value)
                activity?.let { ViewUtils.hideKeyboard(it) }
                binding.etPriceChange.clearFocus()
                if (!binding.btCreateReminder.isEnabled)return@showBottomSheet
                // Every call of the callback builds a WeldaNiaDetailLambda for this fragment and
                // invokes it.
                viewModel.createPriceChangeReminder(requireContext()) { WeldaNiaDetailLambda(this@SpotPriceChangeReminderFragment, 13)() }

            }
        }

        // Choosing rise or fall sets the direction, resets the time group to one-time and moves
        // the selected styling to the chosen button.
        binding.rgDirectionType.setOnCheckedChangeListener { radioGroup, i ->
           showBottomSheet { viewModel.createPriceChangeReminderEnterDynamic(ActionElement.direction_click.value) }

            when (i) {
                R.id.rb_rise -> {
                    viewModel.updateDirection(TradeDirection.UP)
                    // When this changes the checked option, timeType's own listener follows it to
                    // updateNonRepeat.
                    binding.timeType.check(R.id.buttonOneTime)
                    binding.rbRise.hasSelectedStatusBgAndTextColor = true
                    binding.rbFall.hasSelectedStatusBgAndTextColor = false
                }
                R.id.rb_fall -> {
                    viewModel.updateDirection(TradeDirection.DOWN)
                    binding.timeType.check(R.id.buttonOneTime)
                    binding.rbFall.hasSelectedStatusBgAndTextColor = true
                    binding.rbRise.hasSelectedStatusBgAndTextColor = false
                }
            }
        }
        // Only the one-time and repeat ids change the mode; any other checked id is ignored.
        binding.timeType.setOnCheckedChangeListener { radioGroup, i ->
            showBottomSheet { viewModel.createPriceChangeReminderEnterDynamic(ActionElement.repeat_click.value) }

            when (i) {
                R.id.buttonOneTime -> {
                    viewModel.updateNonRepeat()
                }
                R.id.buttonRepeat -> {
                    viewModel.updateRepeat()
                }
            }
        }
        // The percent field gets focus and the keyboard opens as soon as the views are set up.
        binding.etPriceChange.requestFocus()
        ViewUtils.showKeyboard(requireActivity(), binding.etPriceChange)
    }

    private fun updateBtn(enabled: Boolean) {
        binding.btCreateReminder.isEnabled = enabled
    }

    // Shows "last price, fiat value, daily change" with separate styling for the fiat value and the change.
    private fun showTicketInfo(info: SymbolTicker) {
        val content = binding.root
        val context = content.context

        // Empty close text leaves last as null for MoneyFormatter.
        val last = info.close.takeIf { it.isNotEmpty() }
            ?.toBigDecimal()

        val priceScale =
            viewModel.selectedSymbol?.tradeLimit?.priceScale?.toInt() ?: 8
        val lastValue = MoneyFormatter.format(
            context,
            last,
            priceScale,
            priceScale,
            true,
            false
        )
        // Shows "--" when there is no daily change.
        val percent =
            if (info.dailyChange.isEmpty()) "--"
            else FormatUtils.formatPercent(info.dailyChange.toDouble(), true)

        val usdFiat: Pair<Boolean, BigDecimal>? = viewModel.state.value.quoteCurrencyToFiatRate
        // The fiat value needs a rate whose flag is true and a non-empty close, and equals close
        // times rate; for example, a close of "2.5" at rate 4 gives 10 before formatting.
        val priceUsdFiat = if (usdFiat != null && usdFiat.first && info.close.isNotEmpty()) {
            val quoteCurrencyToFiatRate = BigDecimal(info.close) * usdFiat.second
            FormatUtils.formatApproxCurrency(viewModel.quoteCurrency, quoteCurrencyToFiatRate.toDouble())
        } else {
            "--"
        }
        // The price and fiat value are joined with no gap, and two spaces come before the percent.
        val content2 = "$lastValue$priceUsdFiat  $percent"

        val spannable = SpannableString(content2)
        // Each span starts where its text appears in content2; the percent, placed last, is found
        // from the end.
        val indexUsd = content2.indexOf(priceUsdFiat)
        val indexPercent = content2.lastIndexOf(percent)
        // The style of the loaded font is used, or 0 when the font resource returns null.
        val typeface =
            ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)?.style ?: 0
        spannable.setSpan(
            ValueSpan(
                requireContext(),
                typeface,
                SdkHelpers.getDimension(binding.root, R.dimen.font_14).toInt()
            ),
            indexUsd,
            indexUsd + priceUsdFiat.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val typefacePercent =
            ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold)?.style ?: 0
        spannable.setSpan(
            ChangeSpan(
                info,
                requireContext(),
                typefacePercent,
                SdkHelpers.getDimension(binding.root, R.dimen.font_14).toInt()
            ),
            indexPercent,
            indexPercent + percent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Transparent highlight keeps tapped spans from showing a coloured background.
        binding.tvTicketInfo.highlightColor = Color.TRANSPARENT
        binding.tvTicketInfo.text = spannable
    }
}
