/*
 * Screen for creating a futures price-change reminder. The contract comes from the parent
 * FutureTickerReminderFragment's state and is passed to this fragment's view model. Each quote
 * from that view model is drawn as one styled line: price, fiat estimate and daily change. Text
 * input, radio groups and buttons pass their values to the view model, which builds the rule. The
 * fragment must sit inside a FutureTickerReminderFragment, or the cast in observeData throws.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSpotPriceChangeReminderBinding
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceChangeRemindViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturePriceChangeReminderFragment :
    BaseFragment<FragmentSpotPriceChangeReminderBinding, FuturePriceChangeRemindViewModel>(
        FragmentSpotPriceChangeReminderBinding::inflate,
    ) {

    /**
     * Top padding stays as it is and only the bottom grows by the navigation bar height, so the
     * create button stays above that bar. The status bar height is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.updatePadding(
            top = binding.root.paddingTop, bottom = navigationBarHeight
        )
    }

    override fun observeData() {
        // mapNotNull skips states that have no symbolInfo yet. distinctUntilChanged stops other
        // parent state changes from selecting the same contract again.
        lifecycleScope.launch {
            (parentFragment as FutureTickerReminderFragment)
                .viewModel
                .state
                .mapNotNull { state -> state.symbolInfo }
                .distinctUntilChanged()
                .collectLatest { viewModel.selectContract(it) }
        }
        lifecycleScope.launch {
            viewModel.ticketQuotes.collectLatest { showTicketInfo(it) }
        }
        // Each collector gets its own coroutine because a collect suspends until the scope ends.
        // In one shared coroutine, the collectors after the first would never start.
        lifecycleScope.launch { observeNetMsg() }
        lifecycleScope.launch { observeCreateRuleResult() }
        lifecycleScope.launch { observeShowCreateLimitDialog() }
        lifecycleScope.launch { viewModel.observeQuoteCurrencyToFiatRate(this@FuturePriceChangeReminderFragment) }
    }

    override fun setUpViews() {
        binding.apply {
            etPriceChange.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Assigning filters replaces any filters the layout already set.
            etPriceChange.filters = arrayOf<InputFilter>(PointLengthFilter(2))
            tvReminderFrequency.setOnClickListener {
                viewModel.reminderModePopup(requireActivity(), CallbackDispatcher(this@FuturePriceChangeReminderFragment, 1))
            }

            // This listener is attached before the setText below, so the default "10" also reaches
            // updatePriceChange. A cleared field sends an empty string.
            etPriceChange.addTextChangedListener(afterTextChanged = {
                viewModel.updatePriceChange(it?.toString().orEmpty())
            })

            btCreateReminder.setOnClickListener {
                viewModel.createReminderRule(requireActivity()) { WeldaNiaDetailLambda(this@FuturePriceChangeReminderFragment, 11)() }
            }

            rgDirectionType.setOnCheckedChangeListener { _, checkedId ->
                viewModel.selectDirection(checkedId)
            }

            rgTime.setOnCheckedChangeListener { _, checkedId ->
                viewModel.selectTimeType(checkedId)
            }

            // Starts the change at 10 percent. The hint "0" only shows once the field is cleared.
            etPriceChange.setText("10")
            etPriceChange.hint = "0"
            tvPercentSymbol.text = "%"

            btCreateReminder.isEnabled = true

            viewModel.apply {
                // Falls back to an empty source when there are no arguments or no "source" key.
                source = arguments?.getString("source", "") ?: ""
            }

            binding.etPriceChange.requestFocus()
            ViewUtils.showKeyboard(requireActivity(), binding.etPriceChange)
        }
    }

    fun showTicketInfo(quotes: WsContractQuotes) {
        // Uses precision 8 for both precision arguments until a contract has been selected.
        val closeMoney = MoneyFormatter.formatCrypto(
            binding.root.context,
            quotes.c,
            viewModel.contract?.contractPricePrecision() ?: 8,
            viewModel.contract?.contractPricePrecision() ?: 8,
            true,
            false
        )

        // A missing daily change shows "--". A value that can't be read is treated as "0".
        val dc = if (quotes.dC == null) {
            "--"
        } else {
            FormatUtils.formatPercent(
                quotes.dC.decimalOrDefault("0").toDouble(),
                true
            )
        }
        val percent = "${dc}"

        val quoteCurrencyToFiatRate =
            viewModel.state.value.quoteCurrencyToFiatRate
        // The fiat estimate needs a rate pair whose first flag is true and a close price. With a
        // close of 2 and a rate of 7, formatApproxCurrency gets 14. In every other case it shows
        // "--".
        val approximateCurrencyAmount =
            if (quoteCurrencyToFiatRate != null && quoteCurrencyToFiatRate.first && quotes.c != null) {
                val rate = quoteCurrencyToFiatRate.second
                FormatUtils.formatApproxCurrency(
                    viewModel.quoteCurrency,
                    (quotes.c.decimalOrDefault("0") * rate).toDouble()
                )
            } else {
                "--"
            }
        val finalMoneyString =
            closeMoney + approximateCurrencyAmount + "  " + percent
        val priceSpan = SpannableString(finalMoneyString)
        // indexOf searches from the start and is case-sensitive.
        val finalApproximateCurrencyAmountStartIndex =
            finalMoneyString.indexOf(approximateCurrencyAmount, 0, false)

        val percentIndex = finalMoneyString.lastIndexOf(percent)
        // The span offsets come from the built string. With a 6-char closeMoney and a 5-char fiat
        // amount, that span covers 6..11 and the percent starts at 13, after the two spaces.
        // lastIndexOf finds the percent even when the fiat amount reads the same.
        priceSpan.setSpan(
            PriceChangeSpan(
                this,
                ResourcesCompat.getFont(
                    binding.root.context, R.font.design_sourcesans3_regular
                )?.style
                    ?: Typeface.NORMAL, SdkHelpers.getDimension(binding.root, R.dimen.font_14).toInt()
            ),
            finalApproximateCurrencyAmountStartIndex,
            (finalApproximateCurrencyAmountStartIndex + approximateCurrencyAmount.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The percent part gets its own span in the semibold font, built from the quote.
        priceSpan.setSpan(
            PercentSpan(
                quotes,
                this,
                ResourcesCompat.getFont(
                    binding.root.context, R.font.design_sourcesans3_semibold
                )?.style
                    ?: Typeface.NORMAL, SdkHelpers.getDimension(binding.root, R.dimen.font_14).toInt()
            ),
            percentIndex,
            (percentIndex + percent.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight keeps a colored box from showing over the styled text when it is
        // pressed.
        binding.tvTicketInfo.setHighlightColor(Color.TRANSPARENT)
        binding.tvTicketInfo.setText(priceSpan)
    }
}
