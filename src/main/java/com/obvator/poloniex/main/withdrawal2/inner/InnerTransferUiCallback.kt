/*
 * Routes the inner transfer screen's UI events to one of four handlers chosen by caseIndex:
 * filling the amount with the full transferable balance, showing or clearing the amount error,
 * acting on the address verification result, and reporting a finished withdrawal. Each handler
 * reads the fragment's view model and writes to its binding, so the fragment must be attached with
 * its views in place when invoked. The verification handler either asks for confirmation through a
 * dialog, submits directly or starts security verification.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment
import com.belbetor.commonui.dialog.CommonConfirmDialog
import java.math.BigDecimal

class InnerTransferUiCallback(
    private val fragment: WithDrawlInnerTransferFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast must match caseIndex: a value of another type, or null for cases 0 to 2, makes
        // the cast throw instead of reaching a handler.
        when (caseIndex) {
            0 -> handleInvoke(value as View)
            1 -> handleInvoke(value as WithdrawalUiError)
            2 -> handleInvoke(value as AddressVerifiedBean)
            else -> handleInvoke(value as String?)
        }
    }

    // Fills the amount field with the whole transferable balance
    private fun handleInvoke(view: View): Unit {
        // Nothing happens without an asset, since there is no balance to fill in.
        val asset = fragment.viewModel.state.value.currencyAsset ?: return
        val currency = fragment.viewModel.state.value.currency
        // Scale comes from the first blockchain's decimals, falling back to 2 when the currency,
        // its blockchain list or the decimals are missing.
        val scale: Int = currency?.blockchains?.firstOrNull()?.decimals?.toInt() ?: 2
        val balance = asset.transferable.toBigDecimal()
        // Equal min and max decimals fix the fraction length, so with scale 8 the balance shows
        // eight decimal places.
        val text = MoneyFormatter.format(
            fragment.requireContext(),
            balance,
            currencyType = MoneyFormatter.CurrencyType.CRYPTO,
            moneyFormat = MoneyFormatter.MoneyFormat.RAW,
            minDecimals = scale,
            maxDecimals = scale
        )
        fragment.binding.amountInput.setText(text)
        // Puts the cursor after the filled-in text.
        fragment.binding.amountInput.setSelection(fragment.binding.amountInput.text.length)
    }

    private fun handleInvoke(error: WithdrawalUiError): Unit {
        if (error == WithdrawalUiError.LessThanMin) {
            fragment.binding.amountContainer.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
            fragment.binding.amountErrorText.setViewVisibility(true, true)
            fragment.binding.amountErrorText.text =
                fragment.requireContext().getString(R.string.error_smaller_than_min_amount_1)
        } else if (error == WithdrawalUiError.ExcessAvailable) {
            fragment.binding.amountContainer.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
            fragment.binding.amountErrorText.setViewVisibility(true, true)
            fragment.binding.amountErrorText.text =
                fragment.requireContext().getString(R.string.error_unavailable_balance)
        } else {
            // Any other error value restores the normal border and hides the message.
            fragment.binding.amountContainer.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4)
            fragment.binding.amountErrorText.setViewVisibility(false, true)
        }
    }

    private fun handleInvoke(bean: AddressVerifiedBean): Unit {
        if (bean.isBeyondAmountQuota == 1) {
            // compareTo ignores scale, so a quota of 0.00 counts as empty; a null quota gives null
            // here and falls through to the formatted tip.
            val text = if (bean.availableAmountQuota?.compareTo(BigDecimal.ZERO) == 0) {
                fragment.getString(R.string.withdrawal_amount_use_empty)
            } else {
                fragment.getString(
                    R.string.withdrawal_verified_amount_tip,
                    bean.availableAmountQuota?.toPlainString(),
                    bean.usdValue?.toPlainString()
                )
            }
            // Confirming the dialog runs ConfirmAddressAction with case 1, which starts security
            // verification.
            val tip = CommonConfirmDialog(
                fragment.requireContext(),
                fragment.getString(R.string.over_amount_tip),
                text,
                fragment.getString(R.string.go_to_verified),
                ConfirmAddressAction(fragment, 1)
            )
            tip.show()
        } else {
            // When verifyDisabled is 1 the withdrawal is submitted without verification; otherwise
            // the security verification starts first.
            if (bean.verifyDisabled == 1) {
                fragment.submitWithdrawal(
                    fragment.viewModel.accountType,
                    null,
                    fragment.viewModel.account
                )
            } else {
                fragment.startSecurityVerification()
            }
        }
    }

    // Shows the success toast and opens the success page
    private fun handleInvoke(withdrawalId: String?): Unit {
        val context = fragment.requireContext()
        val title = fragment.requireContext().getString(R.string.withdrawal_success_title)
        PoloToast.show(context, title, iconId = R.drawable.design_ic_circled_success)
        // The toast is always shown; navigation only happens when openFragment is set.
        CommonController.openFragment?.invoke(
            WithdrawSuccessFragment.create(
                fragment.viewModel.inputAmount.orEmpty(),
                fragment.viewModel.amount.toString(),
                withdrawalId
            )
        )
    }
}
