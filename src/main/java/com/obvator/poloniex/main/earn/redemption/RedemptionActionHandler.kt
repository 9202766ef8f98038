/*
 * One Function0 handles the redemption screen's button actions, and its integer code picks the
 * branch. Code 0 records the sheet's confirm click and redeems, 1 records a cancel, 2 goes back, 3
 * fills the amount field with the view model's limit, and 4 opens the agreement page. Any other
 * code is the main confirm button. For FlexiMax products that button first shows a confirmation
 * sheet whose buttons are handlers with codes 0 and 1, so the redemption only starts from the
 * sheet. Other products redeem at once. Values are read from the fragment and its view model when
 * invoke runs, not when the handler is built.
 */
package com.obvator.poloniex.main.earn.redemption

import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnRedemptionControllerBinding
import com.belbetor.common.analytics.DataAnalysis
import java.math.BigDecimal

/**
 * Click and navigation actions of the redemption screen, selected by [action].
 */
class RedemptionActionHandler(private val fragment: SpotEarnRedemptionFragment, private val action: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                DataAnalysis.trackEvent(
                    "Earn_RedemptionPage_ConfirmWindow_ConfirmRedemptionButton_Click",
                    fragment.getTrackingParams()
                )
                // The tracking event is sent before redeem is called, so the click is logged
                // whatever the request's outcome.
                fragment.redeem()
            }
            1 -> {
                DataAnalysis.trackEvent(
                    "Earn_RedemptionPage_ConfirmWindow_CancelButton_Click",
                    fragment.getTrackingParams()
                )
            }
            2 -> {
                // The safe call makes this a no-op when the fragment has no activity.
                fragment.activity?.onBackPressed()
            }
            // A null limit is shown as 0. toPlainString avoids exponent notation, so a limit of
            // 1E+3 appears as 1000.
            3 -> {
                (fragment.binding as SpotEarnRedemptionControllerBinding).tvAmountLimit.setText(
                    (((fragment.viewModel as SpotEarnRedemptionVM)).amountLimit ?: BigDecimal.ZERO).toPlainString()
                )
            }
            4 -> {
                val agreementUrl = SdkHelpers.frontendUrl(fragment.serverManager, "/earn/agreement")
                SdkHelpers.openLink(agreementUrl, "parse(...)", fragment.navigationManager)
            }
            else -> {
                // The keyboard is hidden even when no asset is selected; in that case nothing else
                // happens.
                ViewUtils.hideKeyboard((fragment.binding as SpotEarnRedemptionControllerBinding).btnConfirm)
                (fragment.viewModel as SpotEarnRedemptionVM).selectedAsset?.let { assetInfo ->
                    DataAnalysis.trackEvent(
                        "Earn_RedemptionPage_ConfirmButton_Click", fragment.getTrackingParams()
                    )
                    // FlexiMax products get an extra confirmation sheet; every other product
                    // redeems straight away in the else branch.
                    if (assetInfo.isFlexiMaxProduct()) {
                        val context = fragment.requireContext()
                        // Codes 0 and 1 make these handlers the sheet's confirm and cancel
                        // actions. Only the confirm handler goes on to call redeem.
                        val onConfirmClicked = RedemptionActionHandler(fragment, 0)
                        val onCancelClicked = RedemptionActionHandler(fragment, 1)
                        (FlexiMaxRedeemConfirmDialog(context, null, null, 6)).apply {
                            setTitleText(context.getString(R.string.redeem_confirm))
                            setConfirmButton(context.getString(R.string.confirm_redeem)) { _, _ -> onConfirmClicked() }
                            setCancelButton { _, _ -> onCancelClicked() }
                            val currency = assetInfo.subscribeCurrencyName.orEmpty()
                            // A missing amount, rate or locked-day count becomes zero, so the
                            // sheet still opens and shows zero figures.
                            val amount = (fragment.viewModel as SpotEarnRedemptionVM).amount?.toDouble() ?: 0.0
                            val rate = assetInfo.rate?.toDouble() ?: 0.0
                            val days = assetInfo.lockedDays ?: 0
                            val redemptionFee = (fragment.viewModel as SpotEarnRedemptionVM).redeemRate
                            // Every figure in the sheet is formatted to this many decimals, which
                            // defaults to 2 when the asset has no subscribeScale.
                            val scale = assetInfo.subscribeScale?.toInt() ?: 2
                            val formattedAmount = FormatUtils.formatWithPattern(amount, scale, true, true)
                            val formattedRedemptionFee =
                                FormatUtils.formatFixedDecimals(redemptionFee, scale)
                            val formattedRate = FormatUtils.formatFixedDecimals(rate, scale)
                            // Interest over the locked days at the annual rate
                            val interest = (amount * rate * days) / 365.toDouble()
                            // redeemRate is applied as a fraction of the amount, so a rate of
                            // 0.001 on 1000 gives a fee of 1. All of this math is done in Double.
                            val redemptionFeeAmount = redemptionFee * amount
                            // Continuing the example, 1000 + 4.11 − 1 ≈ 1003.11 after formatting
                            // to scale 2.
                            val totalAmountWithFeeAndInterest = amount + interest - redemptionFeeAmount
                            val formattedTotalAmountWithFeeAndInterest =
                                FormatUtils.formatWithPattern(totalAmountWithFeeAndInterest, scale, true, true)
                            // Only the number is colored with the green theme attribute. The
                            // appended space and currency keep the view's default color.
                            val totalAmountBalance = SpannableStringBuilder()
                                .append(SpannableString(formattedTotalAmountWithFeeAndInterest).apply { setForegroundColor(context, context.getThemeResourceId(R.attr.design_greenLine)) })
                                .append(" ").append(currency)
                            contentBinding.tvAmount.setText(totalAmountBalance)
                            SdkHelpers.setTextConcat(formattedAmount, " ", currency, contentBinding.tvPrincipal)
                            val formattedInterest = FormatUtils.formatFixedDecimals(interest, scale)
                            // The interest carries a plus sign in green and the fee below a minus
                            // sign in red, matching their effect on the total.
                            val interestAmount = SpannableStringBuilder().append(
                                    SpannableString("+${formattedInterest}").apply {
                                        setForegroundColor(
                                            context, context.getThemeResourceId(R.attr.design_greenLine
                                            )
                                        )
                                    }
                                ).append(" ").append(currency)
                            contentBinding.tvInterest.setText(interestAmount)
                            val formattedRedemptionAmount = FormatUtils.formatFixedDecimals(redemptionFeeAmount, scale)
                            val redemptionAmount = SpannableStringBuilder().append(
                                SpannableString("-$formattedRedemptionAmount").apply {
                                    setForegroundColor(
                                        context, context.getThemeResourceId(R.attr.design_redLine
                                        )
                                    )
                                }
                            ).append(" ").append(currency)
                            contentBinding.tvFee.setText(redemptionAmount)
                            // The formula string receives six arguments in this order: amount,
                            // rate, days, fee rate, total and currency. The resource's
                            // placeholders must follow the same order.
                            contentBinding.tvTip.setText(
                                (context.getString(
                                    R.string.flexi_max_redeem_formula, formattedAmount, formattedRate,
                                    days, formattedRedemptionFee, formattedTotalAmountWithFeeAndInterest,
                                    currency
                                ))
                            )
                            // The sheet is shown only after the text fields above have been
                            // filled.
                            showSheet()
                        }
                    }else{
                        // This path skips the confirm-window events and calls redeem directly.
                        fragment.redeem()
                    }
                }
            }
        }
    }

}
