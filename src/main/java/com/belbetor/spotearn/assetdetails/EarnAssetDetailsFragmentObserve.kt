/*
 * Renders one spot-earn holding into the asset details screen and keeps it in step with the view
 * model. observeAssetItems collects non-null asset items from the view model state and passes each
 * distinct one to setAssetItem. setAssetItem logs analytics, fills the shared amount and rate
 * views, rebuilds the tier rate breakdown, then switches between the FlexiMax block and the dated
 * term block. Both functions are extensions on the fragment and write straight into its binding;
 * setAssetItem calls requireContext, so the fragment must be attached when it runs.
 */
package com.belbetor.spotearn.assetdetails

import com.obvator.poloniex.main.earn.productTagLabel
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.MoneyFormatter.CurrencyType
import com.velrivex.design.utils.MoneyFormatter.MoneyFormat
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.spotearn.R
import com.belbetor.spotearn.databinding.ItemInterestDetailBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * Both analytics events fire on every call, so each distinct item emitted by observeAssetItems is
 * logged again.
 */
internal fun EarnAssetDetailsFragment.setAssetItem(assetItem: SpotEarnAssetItem) {
    if (assetItem.isNewUserProduct()) SdkHelpers.trackEvent(
        "Token", assetItem.subscribeCurrencyName, "app_earnOrder_newUserOder_show"
    )
    DataAnalysis.trackEvent("Earn_OrderDetailsPage_View", getAnalyticsParams())
    binding.assetName.text = assetItem.subscribeCurrencyName + productTagLabel(requireContext(), assetItem.productTag.orEmpty())
    val quantity: BigDecimal?
    if (assetItem.isFlexiMaxProduct()) {
        quantity = assetItem.quantity?.add(assetItem.accruedInterest)
    } else {
        quantity = assetItem.quantity
    }
    quantity?.let {
        binding.subscribeAmount.text = MoneyFormatter.formatAmount(
            requireContext(), it, assetItem.subscribeCurrencyName.orEmpty(), CurrencyType.CRYPTO, MoneyFormat.SYMBOL, true, 1
        )
    }
    assetItem.rate?.let { binding.currentRate.text = FormatUtils.formatPercent(it.toDouble(), false) }
    assetItem.interestPerDay?.let {
        binding.dailyInterest.text = MoneyFormatter.formatAmount(
            requireContext(),
            it,
            assetItem.interestCurrencyName.orEmpty(),
            CurrencyType.CRYPTO,
            MoneyFormat.SYMBOL,
            true,
            1
        )
    }
    val tierRates = assetItem.tierRate
    // The base rate is the first tier's rate, or 0.0 when there are no tiers or that tier has no
    // rate.
    val mainAaprDouble = if ((tierRates?.size ?: 0) > 0 && tierRates != null) {
        tierRates.getOrNull(0)?.rate?.toDouble() ?: 0.0
    } else {
        0.0
    }
    val aaprDouble = assetItem.rate?.toDouble()

    // A rate equal to the base rate has no boost to break down. A null item rate never equals the
    // Double base, so it takes the breakdown branch.
    if (aaprDouble == mainAaprDouble) {
        binding.risingRateLayout.isVisible = false
        binding.rateRising.isVisible = false
        binding.rateArrow.isVisible = false
    } else {
        val quantityDouble = assetItem.quantity?.toDouble() ?: 0.0
        val couponQty = assetItem.rewardDetail?.effectiveQuantity?.toDouble() ?: 0.0
        binding.risingRateLayout.isVisible = true
        // Clearing first makes a repeat render replace the tier rows instead of adding to them.
        binding.risingRateLayout.removeAllViews()
        binding.rateArrow.isVisible = true
        binding.rateRising.isVisible = assetItem.isRewardApplied == true

        // Two budgets, the held amount and the coupon-covered amount, are walked through the tiers
        // from the first. Once a budget is used up, no more rows are drawn for it.
        var flyRemaining = quantityDouble
        var couponRemaining = couponQty
        val inflater = LayoutInflater.from(context)
        val ccy = assetItem.interestCurrencyName.orEmpty()
        tierRates?.forEach { item ->
            if (flyRemaining <= 0) return@forEach
            // A negative maxQuantity marks an open-ended tier with unlimited room; otherwise the
            // room is the width of the band.
            val segmentMaxQuantity = if (item.maxQuantity.toDouble() < 0.0) {
                Double.MAX_VALUE
            } else {
                item.maxQuantity.toDouble() - item.minQuantity.toDouble()
            }
            // 飞利息：当前分段能承载的数量
            val flyCapacity = segmentMaxQuantity
            val flyRateDouble = item.rate.toDouble()
            val flyRateTxt = FormatUtils.formatPercent(flyRateDouble, false)
            ItemInterestDetailBinding.inflate(inflater, binding.risingRateLayout).apply {
                ivAngle.isVisible = false
                // A base row shows the part of the remaining holding that fits this tier, to at
                // most six decimals, in the interest currency, with the tier's own rate.
                SdkHelpers.setTextConcat(FormatUtils.formatFixedDecimals(min(flyCapacity, flyRemaining), maxDecimals = 6, minDecimals = 0), " ", ccy, amountText)
                rateText.text = flyRateTxt
            }
            // 券利息：按 effectiveQuantity 从第 0 档起叠加
            if (couponRemaining > 0.0) {
                val couponCapacity = segmentMaxQuantity
                val couponRewardDetail = assetItem.rewardDetail
                val couponRateTxt = getString(
                    R.string.earn_asset_coupon_info,
                    FormatUtils.formatPercentWithDigits(
                        2, 0, (couponRewardDetail?.increaseRate?.toDouble() ?: 0.0)
                    ),
                    couponRewardDetail?.effectiveDays ?: 0
                )
                ItemInterestDetailBinding.inflate(inflater, binding.risingRateLayout).apply {
                    ivAngle.isVisible = true
                    SdkHelpers.setTextConcat(FormatUtils.formatFixedDecimals(min(couponCapacity, couponRemaining), maxDecimals = 6, minDecimals = 0), " ", ccy, amountText)
                    rateText.text = couponRateTxt
                }
            }
            // Worked trace: holding 150, coupon 30, tiers 0 to 100 at 5% and 100 to -1 at 3%. Tier
            // one shows 100 at 5% and a coupon row of 30, which leaves 50 and -70. Tier two is
            // open-ended, so it shows 50 at 3% and no coupon row. Its width of -101 is not
            // positive, so MAX_VALUE is subtracted and the walk ends.
            val consumedSegment = (item.maxQuantity.toDouble() - item.minQuantity.toDouble())
                .takeIf { it > 0.0 } ?: Double.MAX_VALUE
            // 从两个剩余额度中扣除当前分段的消费量（相同数值，分别独立递减）
            flyRemaining -= consumedSegment
            if (couponRemaining > 0.0) {
                couponRemaining -= consumedSegment
            }
        }
    }

    // FlexiMax hides both redeem info lines and fills its own block: hold amount, locked days,
    // accrued and total interest, and redeeming amount.
    if (assetItem.isFlexiMaxProduct()) {
        binding.flexiMaxLayout.isVisible = true
        binding.redeemDisabledInfo.isVisible = false
        binding.redeemEnabledInfo.isVisible = false
        binding.subscribeAmountTitle.setText(R.string.flexi_max_hold_amount_title)
        binding.subscribeAmountTitle.setBackgroundResource(R.drawable.design_dash_underline_bg)
        with(ViewUtils) {
            // Each dashed-underline title opens an EarnAssetDetailsAction, with codes 1 and 2
            // respectively.
            binding.subscribeAmountTitle.onClick(EarnAssetDetailsAction(this@setAssetItem, 1))
            binding.flexiMaxInterestTitle.onClick(EarnAssetDetailsAction(this@setAssetItem, 2))
        }
        assetItem.quantity?.let {
            binding.flexiMaxHoldAmount.text = MoneyFormatter.formatAmount(
                requireContext(), it, assetItem.subscribeCurrencyName.orEmpty(), CurrencyType.CRYPTO, MoneyFormat.SYMBOL, true, 1
            )
        }
        // A null lockedDays is shown as "0" days.
        binding.flexiMaxLockedDays.text = getString(R.string.days, assetItem.lockedDays?.toString() ?: "0")
        assetItem.accruedInterest?.let {
            binding.flexiMaxAccruedInterest.text = MoneyFormatter.formatAmount(
                requireContext(),
                it,
                assetItem.interestCurrencyName.orEmpty(),
                CurrencyType.CRYPTO,
                MoneyFormat.SYMBOL,
                true,
                1
            )
        }
        assetItem.interest?.let {
            binding.flexiMaxInterest.text = MoneyFormatter.formatAmount(
                requireContext(), it, assetItem.interestCurrencyName.orEmpty(), CurrencyType.CRYPTO, MoneyFormat.SYMBOL, true, 1
            )
        }
        // redeemingQty 为 null 时展示 0 而非整行隐藏
        val redeemingQtyForFlexi = assetItem.redeemingQty ?: BigDecimal.ZERO
        binding.flexiMaxRedeemingAmount.text = MoneyFormatter.formatAmount(
            requireContext(),
            redeemingQtyForFlexi,
            assetItem.subscribeCurrencyName.orEmpty(),
            CurrencyType.CRYPTO,
            MoneyFormat.SYMBOL,
            true,
            1
        )

        // Only the enabled and disabled views toggle here; the info lines stay hidden, as set
        // above.
        if (assetItem.redeemEnable) {
            binding.redeemEnabledView.isVisible = true
            binding.redeemDisabledView.isVisible = false
        } else {
            binding.redeemEnabledView.isVisible = false
            binding.redeemDisabledView.isVisible = true
        }
    } else {
        // Resetting the title text and background undoes the FlexiMax styling if this fragment
        // showed a FlexiMax item before.
        binding.flexiMaxLayout.isVisible = false
        binding.subscribeAmountTitle.setText(R.string.subscribe_amount)
        binding.subscribeAmountTitle.setBackgroundColor(Color.TRANSPARENT)
        binding.periodDays.text = getString(R.string.days, assetItem.period.toString())
        // Timestamps are read as epoch milliseconds and formatted with the device locale and
        // default time zone. A null time leaves the previous text in place.
        assetItem.createTime?.let {
            binding.subscribeTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it.toLong()))
        }
        assetItem.interestEndTime?.let {
            binding.interestEndTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it.toLong()))
        }
        assetItem.redeemTime?.let {
            binding.redeemTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it.toLong()))
        }
        assetItem.todayQuantity?.let {
            binding.todayAmount.text = MoneyFormatter.formatAmount(
                requireContext(), it, assetItem.subscribeCurrencyName.orEmpty(), CurrencyType.CRYPTO, MoneyFormat.SYMBOL, true, 1
            )
        }
        assetItem.redeemingQty?.let {
            binding.redeemingAmount.text = MoneyFormatter.formatAmount(
                requireContext(), it, assetItem.subscribeCurrencyName.orEmpty(), CurrencyType.CRYPTO, MoneyFormat.SYMBOL, true, 1
            )
        }
        // In the term layout, the redeem views and the info lines toggle together on redeemEnable.
        if (assetItem.redeemEnable) {
            binding.redeemEnabledView.isVisible = true
            binding.redeemDisabledView.isVisible = false
            binding.redeemDisabledInfo.isVisible = false
            binding.redeemEnabledInfo.isVisible = true
        } else {
            binding.redeemEnabledView.isVisible = false
            binding.redeemDisabledView.isVisible = true
            binding.redeemDisabledInfo.isVisible = true
            binding.redeemEnabledInfo.isVisible = false
        }
    }

    // The fixed-product block depends only on productType, whichever branch ran above.
    if (assetItem.productType == SpotEarnProductType.FIXED) {
        binding.fixedProductLayout.visibility = View.VISIBLE
    } else {
        binding.fixedProductLayout.visibility = View.GONE
    }

    // The auto-subscribe block is shown only when autoSubscribeEnable is true.
    if (assetItem.autoSubscribeEnable) {
        binding.autoSubscribeLayout.visibility = View.VISIBLE
    } else {
        binding.autoSubscribeLayout.visibility = View.GONE
    }
}

internal suspend fun EarnAssetDetailsFragment.observeAssetItems() {
    // Null items are skipped, and an item equal to the last one is not rendered again. Each render
    // replaces the tier rows in risingRateLayout. collect suspends for as long as the state flow
    // stays active.
    viewModel.state.mapNotNull { it.assetItem }.distinctUntilChanged().collect {
        setAssetItem(it)
    }
}
