/*
 * Handles a tap on the withdrawal confirm control. It asks the fragment's view model to validate
 * the amount. With no error it opens a confirm dialog showing the amount converted into the quote
 * currency; otherwise it publishes the error through the view model's error event. The dialog's
 * verify step is a WithdrawalHtxVerifyAddressAction carrying the text typed in the amount field.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.view.View

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.databinding.FragmentWithdrawalHtxBinding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmDialog
import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmInfo

import java.math.BigDecimal

class WithdrawalHtxConfirmClickListener(
    val fragment: WithdrawalHtxFragment,
    val coinCode: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.viewModel).let { viewModel ->
            var errorState = viewModel.validateAmount()
            // WithdrawalUiError.Empty means validation passed; any other state skips the dialog.
            if (errorState is WithdrawalUiError.Empty) {
                // The rate stays zero unless currencyRate is present, its first flag is true and
                // its second value is non-null.
                var widthRate = BigDecimal.ZERO
                viewModel.state.value.currencyRate?.let { currencyRate ->
                    if (currencyRate.first) {
                        currencyRate.second?.let { rate ->
                            widthRate = rate
                        }
                    }
                }
                // Example: amount 2 at rate 1500 gives 3000, while a null amount or an unavailable
                // rate gives zero.
                val money = viewModel.amount?.times(widthRate) ?: BigDecimal.ZERO
                val moneyText1 = fragment.requireContext().formatMoney(
                    money = Money(money, currencyCode = viewModel.quoteCurrency),
                    currencyType = MoneyFormatter.CurrencyType.FIAT,
                    moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    0,
                    0,
                )
                // A missing field or text becomes an empty string, so the dialog and the verify
                // action always receive non-null text.
                val moneyText2 = (fragment.binding as FragmentWithdrawalHtxBinding).amountText?.text.let { it?.toString() ?: "" }
                InnerWithdrawalConfirmDialog(
                    fragment.requireContext(),
                    info = InnerWithdrawalConfirmInfo(
                        amount = viewModel.exchangeRate,
                        address = viewModel.authUrl ?: "",
                        addressTag = moneyText2 + viewModel.exchangeRate,
                        convertAmount = moneyText1,
                        icon = viewModel.publicMarketsManager.getIconUrl(coinCode, viewModel.whiteListEnabled)
                    ),
                    verifyAddressAction = WithdrawalHtxVerifyAddressAction(
                        fragment,
                        moneyText2,
                    )
                ).show()
            } else {
                // The failing state reaches the UI through the error event, which is set or posted
                // depending on the calling thread.
                viewModel.errorEvent.setOrPostValue(errorState)
            }
        }
    }
}
