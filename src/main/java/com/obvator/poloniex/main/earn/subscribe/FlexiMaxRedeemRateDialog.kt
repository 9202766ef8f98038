/*
 * Shows a bottom sheet of tiered redemption rates for one currency at a time, with a spinner to
 * switch currency. setData stores the list, fills the spinner with each entry's
 * subscribeCurrencyName and renders the passed currency through showRateTiers. Picking another
 * spinner item re-renders through the same method. showRateTiers rebuilds one row per tier in
 * llRates and fills tvExample with a worked redemption example. contentBinding is assigned in
 * createContentView, so setData needs that to have run first.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.poloniex.domain.model.spotearn.FlexiMaxRedeemRate
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutFlexiMaxRateItemBinding
import com.obvator.poloniex.databinding.LayoutFlexiMaxRedeemRateDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.max

class FlexiMaxRedeemRateDialog(context: Context) : BaseBottomSheet(context) {

    /**
     * Assigned only in setData; showRateTiers reads it, so calling that before setData throws for
     * an uninitialized property.
     */
    private lateinit var rateList: List<FlexiMaxRedeemRate>
    lateinit var contentBinding: LayoutFlexiMaxRedeemRateDialogBinding

    override fun createContentView(): View {
        contentBinding = LayoutFlexiMaxRedeemRateDialogBinding.inflate(LayoutInflater.from(context))
        return contentBinding.root
    }

    init {
        setTitleText(context.getString(R.string.redeem_tier_rate))
        positive(context.getString(R.string.i_understand), onClick = {
            dismiss()
        })
    }

    fun setData(currency: String, rateList: List<FlexiMaxRedeemRate>) {
        this.rateList = rateList
        setTitleText(context.getString(R.string.redeem_tier_rate))
        contentBinding.tvCurrency.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_item, rateList.map { it.subscribeCurrencyName })
        contentBinding.tvCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(view: AdapterView<*>?, view1: View?, position: Int, id: Long) {
                // Position indexes rateList directly because the adapter's entries are rateList
                // mapped in the same order.
                showRateTiers(rateList[position].subscribeCurrencyName)
                SensorsDataAutoTrackHelper.trackListView(view, view1, position)
            }

            override fun onNothingSelected(view: AdapterView<*>?) {

            }
        }
        contentBinding.tvCurrency.prompt = currency
        showRateTiers(currency)
    }

    private fun showRateTiers(currency: String) {
        // Clear old rows so that switching currency replaces the tiers rather than appending to
        // them.
        contentBinding.llRates.removeAllViews()
        // A currency absent from rateList yields an empty sequence via orEmpty, leaving llRates
        // empty.
        for ((index, rate) in rateList.find { it.subscribeCurrencyName == currency }?.redeemRate.orEmpty()
            .withIndex()) {
            val rateBinding = LayoutFlexiMaxRateItemBinding.inflate(LayoutInflater.from(context))
            // The first tier clamps minDays at zero, so minDays -1 and maxDays 7 give "0~7" plus
            // the day suffix. Later tiers with a positive maxDays show a closed range, and the
            // rest show an open one such as ">30".
            if (index == 0) {
                rateBinding.tvDays.text =
                    "${max(rate.minDays, 0)}~${rate.maxDays}${context.getString(R.string.time_day)}"
            } else if (rate.maxDays > 0) {
                rateBinding.tvDays.text =
                    "${rate.minDays}~${rate.maxDays}${context.getString(R.string.time_day)}"
            } else {
                rateBinding.tvDays.text =
                    ">${rate.minDays}${context.getString(R.string.time_day)}"
            }
            rateBinding.tvApr.text = FormatUtils.formatPercentWithDigits(2, 0, rate.rate.toDouble())
            contentBinding.llRates.addView(rateBinding.root)
        }

        rateList.find { it.subscribeCurrencyName == currency }?.let {
            // The example uses the second tier when there is more than one, else the first; with
            // tiers 0~7 and >7 it picks >7 and quotes day minDays + 1 = 8.
            val maxRate = if (it.redeemRate.size > 1) it.redeemRate[1] else it.redeemRate[0]
            // Example: startingQty 100, base rate 0.05, tier rate 0.01 and minDays 7 give a fee of
            // 100 × 0.01 = 1 and a final amount of 100 + 100 × 0.05 × 8 / 365 − 1 ≈ 99.11. The
            // quantity uses subscribeScale, and both results use interestScale.
            contentBinding.tvExample.text = context.getString(
                R.string.flexi_max_tier_redeem_rate_example,
                currency,
                FormatUtils.formatPercentWithDigits(2, 0, it.rate.toDouble()),
                maxRate.minDays + 1,
                FormatUtils.formatPercentWithDigits(2, 0, maxRate.rate.toDouble()),
                FormatUtils.formatWithPattern(it.startingQty.toDouble(), it.subscribeScale.toInt(), true, true),
                FormatUtils.formatWithPattern(
                    it.startingQty.toDouble().times(maxRate.rate.toDouble()),
                    it.interestScale.toInt(),
                    true,
                    true
                ),
                // principal plus base-rate interest for (minDays + 1) days, minus the tier rate applied to the principal
                FormatUtils.formatWithPattern(
                    (it.startingQty.toDouble() + it.startingQty.toDouble().times(it.rate.toDouble())
                        .times(maxRate.minDays + 1).div(365))
                        .minus(it.startingQty.toDouble().times(maxRate.rate.toDouble())),
                    it.interestScale.toInt(),
                    true,
                    true
                )
            )
        }
    }
}
