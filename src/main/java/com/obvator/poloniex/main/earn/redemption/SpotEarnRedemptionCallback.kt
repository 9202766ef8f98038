/*
 * Handles two kinds of events for a spot earn redemption screen, picked by `mode`, and reads and
 * writes shared state through `fragment.viewModel`. Mode 0 takes a redeem result and stops the
 * confirm button's loading state. It then works out the amount to be received and the arrival
 * time, and opens `EarnRedeemSuccessFragment` through `CommonController.replaceFragment`. Any
 * other mode takes the amount text, parses it into the view model and checks it against the step
 * and limit. It then pushes a reducer-built state and refreshes the confirm button.
 */
package com.obvator.poloniex.main.earn.redemption

import android.os.Bundle
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemSuccess
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.earn.SpotEarnUiReducer
import com.obvator.poloniex.main.earn.success.EarnRedeemSuccessFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

public class SpotEarnRedemptionCallback(
    private val fragment: SpotEarnRedemptionFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as SpotEarnRedeemSuccess?

                fragment.binding.btnConfirm.stopLoading()
                // With no selected asset the callback stops here, after loading has stopped, so no
                // success screen is opened.
                val selectedAsset = fragment.viewModel.selectedAsset ?: return
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A null amount counts as 0.0, and for products that are not FlexiMax the received
                // amount equals the redeemed amount.
                var totalAmount = fragment.viewModel.amount?.toDouble() ?: 0.0
                if (selectedAsset.isFlexiMaxProduct()) {
                    // Principal plus interest over the locked days, less the redemption fee
                    val amount = fragment.viewModel.amount?.toDouble() ?: 0.0
                    // Example: amount 1000, rate 0.05, lockedDays 30 and redeemRate 0.001 give
                    // interest 0.05 × 1000 × 30 / 365 ≈ 4.11 and fee 1, so the total is about
                    // 1003.11.
                    val interest = (selectedAsset.rate?.toDouble() ?: 0.0) * amount *
                            (selectedAsset.lockedDays ?: 0) / 365.0
                    val fee = fragment.viewModel.redeemRate * amount
                    totalAmount = amount + interest - fee
                }
                // A null, zero or negative `redeemPeriod` shows the real-time arrival text, while
                // a positive value shows a computed date.
                val tag = when (val redeemPeriod = selectedAsset.redeemPeriod?.takeIf { it > 0 }) {
                    null -> {
                        fragment.getString(R.string.real_time_arrival)
                    }

                    else -> {
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                        // The arrival time is the create time plus `redeemPeriod` hours, falling
                        // back to now if the result has no create time. For example, 10:00 plus 24
                        // gives 10:00 the next day.
                        calendar.timeInMillis = p1?.createTime?.toLong() ?: System.currentTimeMillis()
                        calendar.add(Calendar.HOUR_OF_DAY, redeemPeriod)
                        val receivedDateString = dateFormat.format(calendar.time)
                        receivedDateString ?: fragment.getString(R.string.real_time_arrival)
                    }
                }
                // If no replace handler is registered, nothing is shown.
                CommonController.replaceFragment?.let {
                    it(
                        EarnRedeemSuccessFragment().apply {
                            arguments = Bundle().apply {
                                putString("currency", selectedAsset.subscribeCurrencyName)
                                // Both amounts use the asset's `subscribeScale` and fall back to 8
                                // when it is missing.
                                putString(
                                    "redeem_amount",
                                    FormatUtils.formatWithPattern(
                                        fragment.viewModel.amount?.toDouble() ?: 0.0,
                                        selectedAsset.subscribeScale?.toInt() ?: 8,
                                        true,
                                        true
                                    )
                                )
                                putString(
                                    "received_amount",
                                    FormatUtils.formatWithPattern(
                                        totalAmount.toDouble(),
                                        selectedAsset.subscribeScale?.toInt() ?: 8,
                                        true,
                                        true
                                    )
                                )
                                putString(
                                    "redeem_time",
                                    dateFormat.format(p1?.createTime?.toLong() ?: System.currentTimeMillis())
                                )
                                putString("received_time", tag)
                                putString("product_id", selectedAsset.productId)
                                putString("product_tag", selectedAsset.productTag)
                                putString("product_term", selectedAsset.period.toString())
                            }
                        }
                    )
                }
            }

            else -> {
                p1 as CharSequence?
                val viewModel = fragment.viewModel
                // The amount is always overwritten first, so later checks and the confirm button
                // see the latest input.
                viewModel.amount = when {
                    // Null or empty text clears the amount rather than parsing it. Non-numeric
                    // text clears it as well.
                    p1.isNullOrEmpty() -> null
                    else -> p1.toString().toBigDecimalOrNull()
                }

                // Range checks run only when the amount parsed and an asset is selected. Otherwise
                // control falls through to the reducer at the end.
                viewModel.amount?.let {
                    if (viewModel.selectedAsset != null) {
                        // An amount below the step gets its own state and returns early, so the
                        // final reducer does not overwrite it.
                        if (it < viewModel.getAmountStep()) {
                            viewModel.updateState { state -> SpotEarnUiReducer(7)(state) as SpotEarnRedemptionVM.UiState }
                            fragment.updateConfirmEnabled()
                            return
                        }
                        // A null `amountLimit` is treated as zero, so any positive amount counts
                        // as over the limit.
                        if (it > viewModel.amountLimit ?: BigDecimal.ZERO) {
                            viewModel.updateState { state -> SpotEarnUiReducer(8)(state) as SpotEarnRedemptionVM.UiState }
                            fragment.updateConfirmEnabled()
                            return
                        }
                    }
                }
                // This is reached for a cleared amount, when no asset is selected, or for an
                // amount within step and limit.
                viewModel.updateState { state -> SpotEarnUiReducer(9)(state) as SpotEarnRedemptionVM.UiState }
                fragment.updateConfirmEnabled()
                return
            }
        }
    }
}
