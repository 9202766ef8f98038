/*
 * Runs one step of the follower configuration screen for an integer action id, using the given
 * fragment's binding and view model. Id 0 checks the amount and lots fields against the view
 * model's bindParams. It then calls updateParams when readOnly is set or bindTrader otherwise,
 * passing a new action with id 4 or 5 as the success callback. Id 3 opens a transfer screen that
 * carries an id 1 action. Invoking that action reloads the balance.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.os.Bundle
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.transfer2.TransferFragment
import com.obvator.poloniex.main.transferbalances2.BalanceType
import java.math.BigDecimal

class FollowerConfigAction(
    private val fragment: FuturesCTFollowerConfigFragment,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        fragment.run {
            when (actionId) {
                //get balance
                1 -> (viewModel as FuturesCTFollowerConfigVM).getBalance(defaultOnError)
                //go to transfer
                3 -> {
                    val transferFragment = TransferFragment()
                    // Invoking this id 1 action calls getBalance with the fragment's
                    // defaultOnError handler.
                    transferFragment.ralvoVoFollower = FollowerConfigAction(fragment, 1)
                    transferFragment.arguments = Bundle().apply {
                        putParcelable("balanceType", BalanceType.RalvoVo)
                    }
                    CommonController.addFragment?.invoke(transferFragment)
                }
                // copy
                0 -> {
                    binding.run {
                        // maxPrincipal holds the whole bindParams object. When it is null, both
                        // range checks are skipped and the request is sent as typed.
                        val maxPrincipal = (viewModel as FuturesCTFollowerConfigVM).state.value.bindParams
                        if (maxPrincipal != null) {
                            val principal = amountInput.text.toString().toBigDecimalOrNull()
                            val lots = lotsInput.text.toString().toBigDecimalOrNull()
                            // An empty or non-numeric amount fails only when readOnly is false,
                            // and a parsed amount must lie between minPrincipal and maxPrincipal
                            // inclusive. compareTo ignores BigDecimal scale, so with a range of 10
                            // to 1000, 1000.00 passes while 5 or 1000.01 fails.
                            if ((principal == null && !readOnly) || (principal != null && (principal.compareTo(maxPrincipal.maxPrincipal) > 0 || principal.compareTo(maxPrincipal.minPrincipal) < 0))) {
                                showAmountError(
                                    requireContext().getString(
                                        R.string.followe_amount_limit,
                                        FormatUtils.formatFixedDecimals(maxPrincipal.minPrincipal.toDouble(), 8, 2),
                                        FormatUtils.formatFixedDecimals(maxPrincipal.maxPrincipal.toDouble(), 8, 2)
                                    )
                                )
                                // fragment.run and binding.run are inline, so this return leaves
                                // invoke itself and no request is sent after an error is shown.
                                return
                            }
                            // Lots are always required, even in readOnly mode, and must lie
                            // between followUnit and maxFollowNum inclusive.
                            if (lots == null || lots.compareTo(maxPrincipal.maxFollowNum) > 0 || lots.compareTo(maxPrincipal.followUnit) < 0) {
                                showLotsError(
                                    requireContext().getString(
                                        R.string.followe_lots_limit,
                                        maxPrincipal.followUnit,
                                        maxPrincipal.maxFollowNum,
                                    )
                                )
                                return
                            }
                        }
                        // Each seekbar's formatted progress is parsed as an integer and divided by
                        // 100.0, so a formatted value of 35 is sent as 0.35.
                        if (readOnly) {
                            (viewModel as FuturesCTFollowerConfigVM).updateParams(
                                lotsInput.text.toString(),
                                wholeNumberFormat.format(seekbarZhiying.leftSeekBar.progress).toInt() / 100.0,
                                wholeNumberFormat.format(seekbarZhiSun.leftSeekBar.progress).toInt() / 100.0,
                                defaultOnError,
                                FollowerConfigAction(fragment, 4)
                            )
                        } else {
                            (viewModel as FuturesCTFollowerConfigVM).bindTrader(
                                amountInput.text.toString(),
                                lotsInput.text.toString(),
                                wholeNumberFormat.format(seekbarZhiying.leftSeekBar.progress).toInt() / 100.0,
                                wholeNumberFormat.format(seekbarZhiSun.leftSeekBar.progress).toInt() / 100.0,
                                defaultOnError,
                                FollowerConfigAction(fragment, 5)
                            )
                        }
                    }
                }
                // update success
                4 -> {
                    PoloToast.showResource(
                        requireContext(),
                        R.string.copy_trading_success,
                        iconId = R.drawable.design_ic_toast_success
                    )
                    // Id 4 is the success callback of updateParams. It runs fragmentHelper, when
                    // one is set, before leaving the screen.
                    fragmentHelper?.invoke()
                    activity?.onBackPressed()
                }
                //back
                2 -> activity?.onBackPressed()
                // copy success
                else -> {
                    // This branch serves id 5, the bindTrader success callback, as well as any
                    // other unmatched id.
                    PoloToast.showResource(
                        requireContext(),
                        R.string.copy_trading_success,
                        iconId = R.drawable.design_ic_toast_success
                    )
                    activity?.onBackPressed()
                }
            }
        }
    }
}
