/*
 * Renders the super card section of the me screen from one SuperCardInfo. Each call first hides
 * all three state panels. It then either hides the whole container when displayInfo is 0, or shows
 * the panel for the card's state, fills its texts, progress bars and click targets, and records an
 * analytics event labelled by lastUrl. Quota amounts arrive as strings and are subtracted,
 * compared and divided as BigDecimal.
 */
package com.obvator.poloniex.main.me

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.SuperCardInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis
import java.math.BigDecimal
import java.math.RoundingMode

internal class MeSuperCardRenderer(private val fragment: MeFragment) {
    /**
     * Runs with the fragment as receiver, so binding, lastUrl, safeNavigate, prefManager and
     * requireContext all resolve against it.
     */
    suspend operator fun invoke(info: SuperCardInfo) = with(fragment) {
        // Resetting every panel before choosing one keeps a panel from an earlier state from
        // staying visible after the state changes; a state other than 0, 1 or 2 leaves all three
        // hidden inside a visible container.
        binding.clNotSuper.isVisible = false
        binding.clSuper.isVisible = false
        binding.clSuperExpired.isVisible = false
        // A displayInfo of 0 hides the container and skips both the panel setup and the analytics
        // event.
        if (info.displayInfo == 0) {
            binding.flSuper.isVisible = false
        } else {
            binding.flSuper.isVisible = true
            when (info.state) {
                // 已领卡未激活
                0 -> {
                    // Here lastUrl holds only a tracking label, which is passed to trackEvent at
                    // the end of this method.
                    lastUrl = "not_activated"
                    binding.clNotSuper.isVisible = true

                    // Listeners are reassigned on every render and replace those from an earlier
                    // call, so repeated renders do not stack navigations.
                    binding.clNotSuper.setOnClickListener {
                        safeNavigate(
                                request = MeMainDirections.openWebView(
                                        title = fragment.getString(R.string.title_super_card),
                                        url = Constants.getSupURL(Constants.SUPPORT_SUPER_CARD_ACTIVATE_URL),
                                        showMore = true
                                )
                        )
                    }
                }
                // 已领卡已激活
                1 -> {
                    lastUrl = "activated"
                    binding.clSuper.isVisible = true
                    // The URL is resolved when the view is tapped, not at render time, so it
                    // reflects the config stored at click time; a missing config or superCard
                    // passes null into getSuperCardActivateUrl.
                    binding.superCardLearn.run {
                        setOnClickListener {
                            safeNavigate(
                                    request = MeMainDirections.openWebView(
                                            title = fragment.getString(R.string.title_super_card),
                                            url = Constants.getSuperCardActivateUrl(prefManager.superCardControllRefreshConfig?.superCard?.h5IntroductionUrl),
                                            showMore = true
                                    )
                            )
                        }
                    }

                    // The fee estimate is shown as an approximate value followed directly by USDT,
                    // with no space.
                    binding.superCardCouponTips.text = "≈${FormatUtils.addThousandsSeparators(info.feeAmount)}USDT"
                    val text = fragment.requireContext().getString(R.string.coupon_can_use, info.couponAmountMax)
                    // Built from the same couponAmountMax that is passed into the string resource,
                    // so the emphasized span is that amount with its unit.
                    val highlight = "${info.couponAmountMax} USDT"
                    TextUtil.setHighlightText(
                            text = text,
                            highlight = highlight,
                            typeface = ResourcesCompat.getFont(
                                    fragment.requireContext(),
                                    R.font.design_sourcesans3_semibold
                            ),
                            textSize = binding.tvCoupon.textSize,
                            highlightColor = getThemeColor(R.attr.design_greenFill, fragment.requireContext(), R.color.design_GRN900),
                            target = binding.tvCoupon
                    )

                    binding.superCardCoupon.setOnClickListener {
                        safeNavigate(
                                MeMainDirections.openCouponList(SuperCardCouponTypes.GIFT)
                        )
                    }

                    // Remaining spot quota is max minus used, clamped at zero: a max of 1000 and
                    // used of 250 give 750, while used of 1200 gives 0 rather than -200.
                    val remaining = BigDecimal(info.spotAmountMax).subtract(
                            BigDecimal(info.spotUsedAmount)
                    ).max(BigDecimal.ZERO)
                    // compareTo returns 1 only when max is positive. This guards the division
                    // below against a zero or negative divisor and treats an unparsable max as
                    // having no quota.
                    if (info.spotAmountMax?.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) == 1) {
                        // Ratio of remaining to max, kept to ten decimals: 750 over 1000 gives
                        // 0.75, so the bar shows the unused share, here 75.
                        val spotPieRatio = remaining.divide(
                                BigDecimal(info.spotAmountMax), 10,
                                RoundingMode.HALF_UP
                        ).toDouble()
                        // toInt truncates, so a ratio of 0.129 shows 12 rather than 13.
                        binding.superCardSpotUseProgress.progress = (spotPieRatio * 100).toInt()
                    } else {
                        binding.superCardSpotUseProgress.progress = 0
                    }

                    // The text reads remaining over max, for example 750 and 1000 separated by a
                    // slash and followed by USDT; toPlainString keeps the BigDecimal out of
                    // scientific notation.
                    val spotCouponText = "${FormatUtils.addThousandsSeparators(remaining.toPlainString())}/${FormatUtils.addThousandsSeparators(info.spotAmountMax)}USDT"
                    // The highlight is the same formatted remaining value that starts
                    // spotCouponText.
                    val spotCouponHighLight = "${FormatUtils.addThousandsSeparators(remaining.toPlainString())}"
                    // Green while any quota remains, and red once the clamped remaining reaches
                    // zero.
                    val spotHighLightColor = if (remaining.compareTo(BigDecimal.ZERO) > 0)
                        getThemeColor(R.attr.design_greenFill, fragment.requireContext(), R.color.design_GRN900)
                    else
                        getThemeColor(R.attr.design_redFill, fragment.requireContext(), R.color.design_RED900)
                    TextUtil.setHighlightText(
                            text = spotCouponText,
                            highlight = spotCouponHighLight,
                            typeface = ResourcesCompat.getFont(
                                    fragment.requireContext(),
                                    R.font.design_sourcesans3_semibold
                            ),
                            textSize = binding.tvSpotQuotaUsed.textSize,
                            highlightColor = spotHighLightColor,
                            target = binding.tvSpotQuotaUsed
                    )

                    // The futures quota follows the spot steps, but the unclamped difference is
                    // held in usedRemaining before it is clamped to zero on the next line.
                    val usedRemaining = BigDecimal(info.futuresAmountMax).subtract(
                            BigDecimal(info.futuresUsedAmount)
                    )
                    val futuresRemaining = usedRemaining.max(BigDecimal.ZERO)

                    // Same positive-max guard as the spot bar; otherwise the futures bar is reset
                    // to 0.
                    if (info.futuresAmountMax?.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) == 1) {
                        val futurePieRatio = futuresRemaining.divide(
                                BigDecimal(info.futuresAmountMax), 10,
                                RoundingMode.HALF_UP
                        ).toDouble()
                        binding.superCardFutureUseProgress.progress = (futurePieRatio * 100).toInt()
                    } else {
                        binding.superCardFutureUseProgress.progress = 0
                    }

                    val futureCouponText = "${FormatUtils.addThousandsSeparators(futuresRemaining.toPlainString())}/${FormatUtils.addThousandsSeparators(info.futuresAmountMax)}USDT"
                    val futureHilightText = "${FormatUtils.addThousandsSeparators(futuresRemaining.toPlainString())}"
                    // Kotlin's > on BigDecimal uses compareTo, so this matches the spot color test
                    // and ignores scale.
                    val futureHighLightColor = if (futuresRemaining > BigDecimal.ZERO)
                        getThemeColor(R.attr.design_greenFill, fragment.requireContext(), R.color.design_GRN900)
                    else
                        getThemeColor(R.attr.design_redFill, fragment.requireContext(), R.color.design_RED900)
                    TextUtil.setHighlightText(
                            text = futureCouponText,
                            highlight = futureHilightText,
                            typeface = ResourcesCompat.getFont(
                                    fragment.requireContext(),
                                    R.font.design_sourcesans3_semibold
                            ),
                            textSize = binding.tvFutureQuotaUsed.textSize,
                            highlightColor = futureHighLightColor,
                            target = binding.tvFutureQuotaUsed
                    )
                }
                // 已失效
                2 -> {
                    lastUrl = "expired"
                    binding.clSuperExpired.isVisible = true

                    // The expired panel uses the same fee estimate format but writes into its own
                    // views, since each state has separate widgets.
                    binding.superCardExpiredCouponTips.text = "≈${FormatUtils.addThousandsSeparators(info.feeAmount)}USDT"
                    // Uses the gift_coupon string instead of coupon_can_use, with the same
                    // couponAmountMax highlight.
                    val text1 = requireContext().getString(R.string.gift_coupon, info.couponAmountMax)
                    val highlight1 = "${info.couponAmountMax} USDT"
                    TextUtil.setHighlightText(
                            text = text1,
                            highlight = highlight1,
                            typeface = ResourcesCompat.getFont(
                                    fragment.requireContext(),
                                    R.font.design_sourcesans3_semibold
                            ),
                            textSize = binding.tvGift.textSize,
                            highlightColor = getThemeColor(R.attr.design_greenFill, fragment.requireContext(), R.color.design_GRN900),
                            target = binding.tvGift
                    )

                    binding.superCardExpiredLearn.run {
                        setOnClickListener {
                            safeNavigate(
                                    request = MeMainDirections.openWebView(
                                            title = fragment.getString(R.string.title_super_card),
                                            url = Constants.getSuperCardActivateUrl(prefManager.superCardControllRefreshConfig?.superCard?.h5IntroductionUrl),
                                            showMore = true
                                    )
                            )
                        }
                    }

                    // Only the expired state wires an upgrade button, which navigates to the
                    // upgrade screen.
                    binding.superCardUpgradeButton.setOnClickListener {
                        safeNavigate(MeMainDirections.actionMeToUpgradeFragment())
                    }
                }
            }

            // Runs for every rendered card whose displayInfo is non-zero. The label is the lastUrl
            // set by the matching branch, or whatever lastUrl held before when the state matched
            // no branch.
            DataAnalysis.trackEvent("plus_card", lastUrl, "mePage_view")
        }
    }
}
