/*
 * Fills the subscribe screen from one product item: it sends analytics, computes display dates,
 * switches between flexible and fixed layouts, builds the tier list and sets up the flexi-max
 * section. It also picks button text by product state, manages the countdown job and enables the
 * amount input. It reads and writes the fragment's binding, viewModel.couponsLoaded and
 * collectJob. One GMT calendar is advanced step by step, so each later date builds on the one
 * before it. The btnEnable flag is set in the state branch and used only at the end to drive the
 * amount input.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.graphics.Color
import android.text.InputFilter
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.TimerUtil
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil
import app.ralvovo.ui.SwitchFactory

/**
 * Called as updater(item); it owns no state and changes only the views and fields the fragment
 * exposes.
 */
internal class SpotEarnSubscribeItemUpdater(private val fragment: SpotEarnSubscribeFragment) {

    /**
     * Runs again for each emitted item, so every branch must set both the visible and the hidden
     * side of a view, or the previous item's layout would remain.
     */
    suspend operator fun invoke(item: SpotEarnProductItem) {
        val dateFormat = fragment.dateFormat

        // New-user products send this show event as well as the page-view event below.
        if (item.isNewUserProduct()) {
            SdkHelpers.trackEvent(
                "Token",
                item.subscribeCurrencyName,
                "app_earn_newUserSubscribe_show",
            )
        }

        DataAnalysis.trackEvent(
            "Earn_SubscribePage_View",
            SpotEarnSubscribeFragment.buildAnalyticsParams(item),
        )

        fragment.binding.tvPeriod.text = fragment.getString(R.string.days, item.interestPeriod)
        fragment.binding.newUserTag.setVisibility(if (item.isNewUserProduct()) View.VISIBLE else View.GONE)

        // The subscribe date and the calendar start from the same timestamp, so both agree even
        // across midnight.
        val now = System.currentTimeMillis()
        fragment.binding.tvSubscribeDate.text = dateFormat.format(now)

        // Dates are counted from today's midnight in GMT
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        calendar.timeInMillis = now
        // Example: at 15:30 GMT with interestStartingDays 1, the start date becomes the next day
        // at 00:00 GMT.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar.add(Calendar.DAY_OF_MONTH, item.interestStartingDays.toInt())
        fragment.binding.tvInterestStartDate.text = dateFormat.format(calendar.time)

        // Clears the flag so the coupon state is treated as not loaded for this item.
        fragment.viewModel.couponsLoaded = false

        fragment.binding.tvCurrency.text = item.subscribeCurrencyName
        // Clears any amount typed for a previous item, because its scale and limits may differ.
        fragment.binding.etAmount.setText("")

        if (item.isFlexible()) {
            fragment.binding.tvEstInterestTitle.text = fragment.getString(R.string.est_interest_pre_day)
            fragment.binding.fixedInfoLayout.visibility = View.GONE

            if (item.isFlexiMaxProduct()) {
                fragment.binding.flexibleInfoLayout.visibility = View.GONE
                fragment.binding.tvPeriodTitle.text = fragment.getString(R.string.earn_received_date_title)
                // The redeem period is given in hours and shown in whole days
                if (item.redeemPeriod.toInt() > 0) {
                    // Example: a redeemPeriod of 36 gives 36 / 24.0 = 1.5, rounded up to 2 days. A
                    // value of 0 or less shows real-time arrival instead.
                    fragment.binding.tvPeriod.text =
                        fragment.getString(
                            R.string.earn_received_date,
                            ceil(item.redeemPeriod.toInt() / 24.0).toInt().toString(),
                        )
                } else {
                    fragment.binding.tvPeriod.text = fragment.getString(R.string.real_time_arrival)
                }
            } else {
                fragment.binding.flexibleInfoLayout.visibility = View.VISIBLE
                fragment.binding.tvPeriodTitle.text = fragment.getString(R.string.intetest_period)
            }
            // Auto-subscribe views appear only when the product allows it and is flexible but not
            // flexi-max.
            fragment.binding.autoSubscribeLayout.visibility =
                if (item.autoSubscribeEnable && !item.isFlexiMaxProduct()) View.VISIBLE else View.GONE
            fragment.binding.autoSubscribeHint.visibility =
                if (item.autoSubscribeEnable && !item.isFlexiMaxProduct()) View.VISIBLE else View.GONE

            fragment.binding.fixedDatesLayout.visibility = View.GONE

            // The calendar still holds the interest start date. A null payInterestHours adds 0, so
            // the pay date then equals the start date, and 24 makes it one day later.
            calendar.add(Calendar.HOUR_OF_DAY, item.payInterestHours?.toInt() ?: 0)
            fragment.binding.tvInterestPayDate.text =
                dateFormat.format(calendar.time)
        } else {
            fragment.binding.tvPeriodTitle.text = fragment.getString(R.string.intetest_period)

            fragment.binding.tvEstInterestTitle.text = fragment.getString(R.string.est_interest)
            fragment.binding.fixedInfoLayout.visibility = View.VISIBLE
            fragment.binding.flexibleInfoLayout.visibility = View.GONE
            fragment.binding.autoSubscribeLayout.visibility = View.GONE
            fragment.binding.autoSubscribeHint.visibility = View.GONE

            fragment.binding.fixedDatesLayout.visibility = View.VISIBLE
            // The end date is the start date plus period days. For example, a period of 30 lands
            // 30 days after start, and a redeemPeriod of 48 hours then puts the redeem date two
            // days after the end date.
            calendar.add(Calendar.DAY_OF_MONTH, item.period.toInt())
            fragment.binding.tvEndDate.text = dateFormat.format(calendar.time)
            calendar.add(Calendar.HOUR_OF_DAY, item.redeemPeriod.toInt())
            fragment.binding.tvRedeemDate.text = dateFormat.format(calendar.time)
        }

        // Replaces any earlier filters with one built from subscribeScale, the same scale used for
        // the tier quantities below.
        fragment.binding.etAmount.filters = arrayOf<InputFilter>(
            CashierInputFilter(item.subscribeScale.toInt()),
        )

        if (item.isTierRate()) {
            fragment.binding.tvTierRateTitle.visibility = View.VISIBLE
            fragment.binding.tierRateStepView.visibility = View.VISIBLE

            // Each tier becomes a (title, rate) pair, and tiers are numbered from index + 1, so
            // the first tier is labelled 1.
            val tierRateList = item.tierRate.mapIndexed { index, tierRate ->
                val rate = FormatUtils.formatPercentWithDigits(2, 0, tierRate.rate.toDouble())

                val minQuantity = FormatUtils.formatFixedDecimals(
                    tierRate.minQuantity.toDouble(),
                    item.subscribeScale.toInt(),
                )

                // maxQuantity is formatted even for open-ended tiers, where the title does not use
                // it. For example, a second tier with maxQuantity -1 reads "<tier> 2: >min".
                val maxQuantity =
                    FormatUtils.formatFixedDecimals(
                        tierRate.maxQuantity.toDouble(),
                        item.subscribeScale.toInt(),
                    )

                // A negative max quantity marks an open-ended tier
                val title = if (tierRate.maxQuantity.toDouble() < 0) {
                    "${fragment.getString(R.string.tier)} ${index + 1}: >$minQuantity"
                } else {
                    "${fragment.getString(R.string.tier)} ${index + 1}: $minQuantity-$maxQuantity"
                }
                Pair(title, rate)
            }
            fragment.binding.tierRateStepView.setupStepList(tierRateList)
        } else {
            fragment.binding.tvTierRateTitle.visibility = View.GONE
            fragment.binding.tierRateStepView.visibility = View.GONE
        }

        // The flexi-max branch turns the amount title into a clickable dashed label and fills the
        // redeem rate chart; the other branch undoes both.
        if (item.isFlexiMaxProduct()) {
            fragment.binding.flexiMaxLayout.visibility = View.VISIBLE
            // switch background view to user dash-underline style
            fragment.binding.tvAmountTitle.setBackgroundResource(R.drawable.design_dash_underline_bg)
            ViewUtils.onClick(
                fragment.binding.tvAmountTitle,
                SubscribeClickAction(
                    fragment,
                    item,
                    2,
                ),
            )

            // A null redeemRate still updates the chart, with an empty list, so tiers from a
            // previous item are cleared.
            item.redeemRate?.let { tiers ->
                fragment.updateRateChart(tiers)
            } ?: fragment.updateRateChart(emptyList())

            fragment.binding.redeemRateView.setScale(2)

            ViewUtils.onClick(
                fragment.binding.tvRedeemTierRateTitle,
                SubscribeFragmentClickHandler(
                    fragment,
                    0,
                ),
            )
        } else {
            fragment.binding.flexiMaxLayout.visibility = View.GONE
            fragment.binding.tvAmountTitle.setBackgroundColor(Color.TRANSPARENT)
            // Rebinds the title's click handler, because the flexi-max branch above replaces it
            // for those products.
            ViewUtils.onClick(fragment.binding.tvAmountTitle, SwitchFactory(18))
        }

        // Only the SOLDING state sets this to true; every other state leaves the amount input
        // disabled at the end.
        var btnEnable = false
        when (item.productState) {
            SpotEarnProductState.NOT_START -> {
                fragment.binding.subscribeLayout.visibility = View.GONE
                fragment.binding.countdownLayout.visibility = View.VISIBLE
                fragment.binding.btnSubscribe.text = fragment.getString(R.string.coming_soon)
                // A not-started product shows the countdown area instead of the subscribe form.
                fragment.binding.btnSubscribe.isEnabled = false
            }
            SpotEarnProductState.SOLDING -> {
                btnEnable = true
                fragment.binding.subscribeLayout.visibility = View.VISIBLE
                fragment.binding.countdownLayout.visibility = View.GONE
                fragment.binding.btnSubscribe.text = fragment.getString(R.string.subscribe)
                // In the selling state the button's enabled state is left to
                // updateSubscribeButton, not set here.
                fragment.updateSubscribeButton()
            }
            SpotEarnProductState.SOLD_OUT -> {
                fragment.binding.subscribeLayout.visibility = View.GONE
                fragment.binding.countdownLayout.visibility = View.GONE
                fragment.binding.btnSubscribe.text = fragment.getString(R.string.sold_out)
                fragment.binding.btnSubscribe.isEnabled = false
            }
            SpotEarnProductState.END -> {
                fragment.binding.subscribeLayout.visibility = View.GONE
                fragment.binding.countdownLayout.visibility = View.GONE
                fragment.binding.btnSubscribe.text = fragment.getString(R.string.end)
                fragment.binding.btnSubscribe.isEnabled = false
            }
        }

        // The old job is cancelled first so only one ticker runs. Without a countdown the job is
        // also set to null, so a later item starts from no job.
        if (item.needCountDown) {
            fragment.collectJob?.cancel()
            // The ticker runs in the fragment's lifecycleScope and so stops with that scope.
            fragment.collectJob = TimerUtil.runTicking(fragment.lifecycleScope, SubscribeClickAction(item, fragment))
            fragment.collectJob?.start()
        } else {
            fragment.collectJob?.cancel()
            fragment.collectJob = null
        }

        // Outside the selling state, users can neither type an amount nor see the currency, action
        // and info rows.
        fragment.binding.etAmount.isEnabled = btnEnable
        fragment.binding.amountInputLayout.isEnabled = btnEnable
        fragment.binding.tvCurrency.visibility = if (btnEnable) View.VISIBLE else View.GONE
        fragment.binding.amountActionLayout.visibility = if (btnEnable) View.VISIBLE else View.GONE
        fragment.binding.amountInfoLayout.visibility = if (btnEnable) View.VISIBLE else View.GONE

        // The enabled input uses a fixed gray hint; the disabled one uses the theme's text400
        // attribute, with gray400 as the fallback.
        val color = if (btnEnable) {
            fragment.requireContext().getColor(R.color.design_gray500)
        } else {
            getThemeColor(R.attr.design_text400, fragment.requireContext(), R.color.design_gray400)
        }
        fragment.binding.etAmount.setHintTextColor(color)
    }
}
