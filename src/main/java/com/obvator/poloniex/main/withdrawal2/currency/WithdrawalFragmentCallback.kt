/*
 * One callback type serves six fragment events, picked by caseIndex: a fee-type change, a
 * token-delisting notice, an address-verification result, asset balances, hint text and a minimum
 * amount. Each case casts its argument to the type it expects, so a wrong pairing throws
 * ClassCastException. Most cases write directly into WithdrawalFragment's views or view model. The
 * fee case also stores the choice through the repository. The verification case decides whether to
 * warn, submit or start security verification.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.SetFeeModeRequestBody
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.withdrawal.v3.AmountInfo
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import com.belbetor.commonui.dialog.CommonConfirmDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class WithdrawalFragmentCallback(val fragment: WithdrawalFragment, val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val it = p1 as WithdrawalFeeType
                val viewModel = fragment.viewModel
                // The previous value is read before the update so the error handler can restore
                // it; the new fee type takes effect locally before the server answers.
                val oldFeeType = viewModel.feeType.value
                viewModel.feeType.setOrPostValue(it)
                viewModel.updateOverAmount()
                val feeMode = when (it) {
                    WithdrawalFeeType.FEE_FROM_AMOUNT -> 1
                    WithdrawalFeeType.FEE_EXTRA -> 2
                }
                // The success handler is empty because the local value is already set. The
                // subscription is tied to the view model's disposables.
                viewModel.newTradeSystemRepository.setFeeMode(
                    SetFeeModeRequestBody(
                        feeMode
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    }, {
                        // restore the previous fee type when the request fails
                        viewModel.feeType.setOrPostValue(oldFeeType)
                        viewModel.updateOverAmount()
                    })
                    .addTo(viewModel.disposables)
            }
            1 -> {
                val token = p1 as UpcomingTokenDelisting
                // Loads the token's currency only while the fragment is attached and has a view,
                // and only when it differs from the current query text.
                if (fragment.isAdded && fragment.view != null) {
                    if (token.currency != fragment.viewModel.queryText) {
                        fragment.loadCurrency(token.currency)
                    }
                }
            }
            2 -> {
                val it = p1 as AddressVerifiedBean
                // Over quota: compareTo ignores scale, so a quota of 0.00 counts as zero and gets
                // the empty-quota text. A null quota takes the other text, with a null argument.
                if (it.isBeyondAmountQuota == 1) {
                    val amountQuota = it.availableAmountQuota
                    val txt = if (amountQuota != null && amountQuota.compareTo(BigDecimal.ZERO) == 0
                    ) {
                        fragment.getString(R.string.withdrawal_amount_use_empty)
                    } else {
                        fragment.getString(
                            R.string.withdrawal_verified_amount_tip,
                            amountQuota?.toPlainString(),
                            it.usdValue?.toPlainString()
                        )
                    }
                    // Confirming the dialog goes through WithdrawalFragmentFactory with index 3.
                    CommonConfirmDialog(
                        fragment.requireContext(), fragment.getString(R.string.over_amount_tip), txt,
                        fragment.getString(R.string.go_to_verified), WithdrawalFragmentFactory(fragment, 3)
                    ).show()
                } else {
                    // Within quota, verifyDisabled 1 submits at once with null verification data;
                    // any other value starts security verification first.
                    if (it.verifyDisabled == 1) {
                        fragment.submitWithdrawal(null)
                    } else {
                        fragment.sendSecurityVerify()
                    }
                }
            }
            3 -> {
                val selectCurrency = p1 as SpotCurrencyAsset
                val decimal: Int = fragment.viewModel.getDecimals()
                // Both balances are parsed from the asset's strings and formatted with the view
                // model's decimal count for the query currency.
                fragment.binding.transferrableAmountText.text = fragment.formatAmount(
                    Money(
                        BigDecimal(
                            selectCurrency.transferable
                        ),
                        fragment.viewModel.queryText
                    ), decimal
                )
                fragment.binding.maxTransferrableAmountText.text = fragment.formatAmount(
                    Money(
                        BigDecimal(selectCurrency.maxTransferable), fragment.viewModel.queryText
                    ), decimal
                )
            }
            4 -> {
                val text = p1 as String
                // Only the hint label changes here.
                fragment.binding.hintText.text = text
            }
            else -> {
                val it = p1 as AmountInfo
                // Passes it.decimals as both the minimum and the maximum decimals, so the hint's
                // precision comes from AmountInfo alone.
                fragment.binding.amountInput.hint = fragment.getString(
                    R.string.min_withdrawwal,
                    MoneyFormatter.format(
                        fragment.requireContext(), it.amount, minDecimals = it.decimals, maxDecimals = it.decimals
                    )
                )
            }
        }
    }
}
