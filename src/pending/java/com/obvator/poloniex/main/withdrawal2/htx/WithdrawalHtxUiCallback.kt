/*
 * Keeps the withdrawal screen's UI reactions as function-typed fields that can be handed to
 * observers and click handlers: amount-error styling, the success toast and navigation, the branch
 * taken on an address-verification response, and filling in the whole balance. Each reaction reads
 * the fragment's binding and view model and calls requireContext, so it must run only while the
 * fragment is attached and has its view.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalHtxBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment
import com.belbetor.commonui.dialog.CommonConfirmDialog

import java.math.BigDecimal

class WithdrawalHtxUiCallback(
    val fragment: WithdrawalHtxFragment
) {
    /**
     * LessThanMin and ExcessAvailable both switch the field to the red-bordered background and
     * show their own message. Every other state, including Empty, restores the plain background
     * and turns the error text's visibility off.
     */
    val onErrorChanged = fun(e: WithdrawalUiError) {
        with(fragment.binding as FragmentWithdrawalHtxBinding) {
            when (e) {
                WithdrawalUiError.LessThanMin -> {
                    amountLayout.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                    amountErrorText.setViewVisibility(true, true)
                    amountErrorText.text =
                        fragment.requireContext().getString(R.string.error_smaller_than_min_amount_1)
                }

                WithdrawalUiError.ExcessAvailable -> {
                    amountLayout.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                    amountErrorText.setViewVisibility(true, true)
                    amountErrorText.text =
                        fragment.requireContext().getString(R.string.error_unavailable_balance)
                }

                else -> {
                    amountLayout.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4)
                    amountErrorText.setViewVisibility(false, true)
                }
            }
        }
    }

    /**
     * Shows the toast first. The success screen opens only when CommonController.openFragment is
     * set. A null amount is shown as "0.00", and the transaction id is passed on as given, even
     * when null.
     */
    val onSuccess = fun(txid: String?) {
        PoloToast.show(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.withdrawal_success_title),
            icon = R.drawable.design_ic_circled_success
        )
        CommonController.openFragment?.invoke(
            WithdrawSuccessFragment.create(
                exchangeUrl =
                fragment.viewModel.exchangeRate,
                amount = fragment.viewModel.amount?.toString() ?: "0.00",
                txId = txid
            )
        )
    }

    /**
     * The branches are checked in order, so an over-quota response opens the explanation dialog
     * even when verifyDisabled is also 1. That dialog's cancel button goes to verification through
     * a retry action. With verification disabled the withdrawal is submitted straight away with
     * null; any other response starts security verification.
     */
    val onSubmitWithdrawalAction = fun(response: AddressVerifiedBean) {
        if (response.isBeyondAmountQuota == 1) {
            // compareTo treats 0.00 as zero and picks the nothing-left message. A null quota fails
            // this test and falls into the tip branch with null values.
            val content: String = if (response.availableAmountQuota?.compareTo(BigDecimal.ZERO) == 0) {
                fragment.getString(R.string.withdrawal_amount_use_empty)
            } else {
                var availableQuota: String? = response.availableAmountQuota?.toPlainString()
                var usdValue: String? = response.usdValue?.toPlainString()
                fragment.getString(R.string.withdrawal_verified_amount_tip, availableQuota, usdValue)
            }
            CommonConfirmDialog(
                fragment.requireContext(),
                title = fragment.getString(R.string.over_amount_tip),
                content = content,
                cancelText = fragment.getString(R.string.go_to_verified),
                cancelAction = WithdrawalHtxFragmentRetryAction(fragment),
            ).show()
        } else if (response.verifyDisabled == 1) {
            fragment.submitWithdrawal(null)
        } else {
            fragment.startSecurityVerify()
        }
    }

    // Fills the amount field with the whole transferable balance.
    val setAll = fun(view: View) {
        // Nothing happens while the state has no currency asset. The digit count comes from the
        // first blockchain's decimals, or 2 when any link in that chain is null; it is passed as
        // both digit arguments to the formatter.
        fragment.viewModel.let { viewModel ->
            viewModel.state.value.currencyAsset?.let { asset ->
                var decimals =
                    viewModel.state.value.currency?.blockchains?.firstOrNull()?.decimals?.toInt()
                        ?: 2
                var amount = BigDecimal(asset.transferable)
                val amountFormatted = MoneyFormatter.format(
                    fragment.requireContext(),
                    amount,
                    null,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    false,
                    decimals,
                    decimals,
                    false,
                    false
                )
                with(fragment.binding as FragmentWithdrawalHtxBinding) {
                    amountText.setText(amountFormatted)
                    // Puts the cursor after the inserted text.
                    amountText.setSelection(amountText.text.length)
                }
            }
        }
    }
}
