/*
 * Turns the outcome of a balance transfer into UI: a success message with the amount in bold, or
 * an error dialog or warning sheet chosen from the error's status. It reads state from the
 * fragment's view model and binding at the moment the result arrives.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.Results
import com.velrivex.poloniex.domain.model.TransferBalanceError
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransferBalancesControllerBinding
import kotlinx.coroutines.launch

internal class RealTransferBalancesCollector(
    private val to: String,
    private val fragment: TransferFragment,
    private val amount: String,
) {
    suspend operator fun invoke(value: Results<Long>) {
        when (value) {
            is Results.Success -> {
                // Only transfers into the futures account send the transfer event, which carries
                // the amount given to the constructor.
                if (to == "futures") {
                    (fragment.viewModel as TransferViewModel).sendEvent(amount)
                }

                val currencyCode = ((fragment.viewModel as TransferViewModel).state.value as TransferViewModel.UiState).currencyCode

                val fromName = (fragment.viewModel as TransferViewModel).fromAccount?.label(fragment.requireContext())
                val toName = (fragment.viewModel as TransferViewModel).toAccount?.label(fragment.requireContext())
                // The displayed amount comes from the input field, not from the amount argument,
                // and falls back to "0" when the text is null.
                val amountStr = (fragment.binding as TransferBalancesControllerBinding)
                    .amountInputEditText.text?.toString() ?: "0"
                val amountWithCurrency = "$amountStr $currencyCode"

                val message = fragment.getString(
                    R.string.transfer_success,
                    amountWithCurrency,
                    fromName,
                    toName
                )
                // Bolds the first occurrence of the amount text. For example, with input "1.5" and
                // currency "USDT", a message starting with "1.5 USDT" gets characters 0 to 8
                // bolded.
                val spannable = SpannableString(message).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        message.indexOf(amountWithCurrency),
                        message.indexOf(amountWithCurrency) + amountWithCurrency.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Launched in the fragment's lifecycleScope, so the success display is cancelled
                // once the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.showTransferSuccess(spannable)
                }
            }

            is Results.Failure -> {
                val error = value.error
                // The error text falls back to the generic message when the exception has none.
                val errorMessage = error.message ?: fragment.getString(R.string.generic_error_message)

                // Only an ApiException carries a code to map to a status; any other failure is
                // treated as Generic.
                val status = if (error is ApiException) {
                    TransferBalanceError.Status.valueOf(error.errorCode.toInt())
                } else {
                    TransferBalanceError.Status.Generic
                }

                when (status) {
                    TransferBalanceError.Status.Generic,
                    TransferBalanceError.Status.Amount -> {
                        fragment.showResultDialog(errorMessage)
                    }

                    TransferBalanceError.Status.Warning -> {
                        val warningMessage = error.message
                        if (warningMessage != null) {
                            fragment.transferWarningBottomSheet.apply {
                                binding.message.text = warningMessage
                                // An empty message hides the text view, but the sheet is still
                                // shown.
                                binding.message.visibility =
                                    if (warningMessage.isEmpty()) View.GONE else View.VISIBLE
                                show()
                            }
                        } else {
                            // A Warning with a null message shows the result dialog without text
                            // instead of the sheet.
                            fragment.showResultDialog(null)
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
