/*
 * Fills the merchant profile header from one merchant info object: avatar letter, follow state,
 * level badge, account binding checks, registration date and trade statistics. It then attaches
 * click listeners to the statistic rows. It only writes to the fragment's view binding, and the
 * merchant info observer calls it again for every new value.
 */
package com.obvator.poloniex.main.otc.merchant

import androidx.core.content.ContextCompat
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.DrawableUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun MerchantHomeFragment.bindMerchantInfo(info: OtcMerchantInfo) {
    // A new grey background drawable is created on every bind.
    binding.avatarText.background = DrawableUtils.createBackground(binding.root.context.getColor(R.color.design_GRY650))
    // The avatar shows the first letter of the user name
    if (info.userName.isNotEmpty()) {
        binding.avatarText.text = info.userName.first().toString()
    }
    when {
        // Order matters here: a followed merchant always skips this branch and gets the unfollow
        // label. An unfollowed merchant with relation type 0 gets the follow label with a plus
        // icon. Anything else, such as unfollowed with relation type 1, falls to the blocked
        // label. Each branch sets or clears the start icon, so a rebind leaves no stale one.
        !info.isFollowed && info.relationType == 0 -> {
            binding.tvFollowing.setText(R.string.otc_following)
            binding.tvFollowing.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_add_symbol),
                null,
                null,
                null
            )
        }
        info.isFollowed -> {
            binding.tvFollowing.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding.tvFollowing.setText(R.string.otc_un_follow)
        }
        else -> {
            binding.tvFollowing.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_blocked),
                null,
                null,
                null
            )
            binding.tvFollowing.setText(R.string.otc_blocked)
        }
    }
    binding.userNameText.text = info.userName
    // Level 2 maps to verified and level 3 to super. Every other value, including 0 or 1, shows
    // the ordinary label and has its icon cleared.
    when (info.merchantLevel) {
        2 -> {
            binding.merchantLevelText.setText(R.string.otc_verified_user)
            binding.merchantLevelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_otc_v),
                null,
                null,
                null
            )
        }
        3 -> {
            binding.merchantLevelText.setText(R.string.otc_super_user)
            binding.merchantLevelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_icon_otc_sv),
                null,
                null,
                null
            )
        }
        else -> {
            binding.merchantLevelText.setText(R.string.otc_ordinary_user)
            binding.merchantLevelText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }
    binding.mailBindCheck.isChecked = info.isMailBind
    binding.phoneBindCheck.isChecked = info.isPhoneBind
    // A realBind of 1 ticks only the basic check, 2 ticks both checks, and 0 or a negative value
    // ticks neither.
    binding.realNameCheck.isChecked = info.realBind > 0
    binding.advancedRealNameCheck.isChecked = info.realBind == 2
    // Date reads gmtRegister as epoch milliseconds and prints it as year-month-day in the device's
    // default time zone, after the localized prefix.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    binding.registrationTimeText.text = binding.root.context.getString(R.string.otc_registration_time) + sdf.format(
        Date(info.gmtRegister)
    )
    // The count and the localized unit are joined with no separator between them.
    binding.tradeCountText.text = info.tradeCount.toString() + binding.root.context.getString(R.string.otc_times)
    binding.monthTradeCountText.text = info.tradeMonthCount.toString() + binding.root.context.getString(R.string.otc_times)
    // Whatever string form the rate has is followed directly by a percent sign.
    binding.completeRateText.text = info.orderCompleteRate.toString() + "%"
    // The average is passed as the format argument of the minute_unit string resource.
    binding.releaseTimeText.text = binding.root.context.getString(R.string.minute_unit, info.monthReleaseTimeAvg)
    binding.payTimeText.text = binding.root.context.getString(R.string.minute_unit, info.monthPayTimeAvg)
    // The two trade-count rows get listeners that also carry the info object. The other three rows
    // get listeners that carry only the fragment and an integer code.
    binding.tradeCountLayout.setOnClickListener(MerchantHomeStatsClickListener(this, info, 0))
    binding.monthTradeCountLayout.setOnClickListener(MerchantHomeStatsClickListener(this, info, 1))
    binding.completeRateLayout.setOnClickListener(MerchantHomeClickListener(this, 2))
    binding.releaseTimeLayout.setOnClickListener(MerchantHomeClickListener(this, 3))
    binding.payTimeLayout.setOnClickListener(MerchantHomeClickListener(this, 4))
    binding.tradeCountLayout.setOnClickListener(MerchantHomeStatsClickListener(this, info, 2))
    binding.monthTradeCountLayout.setOnClickListener(MerchantHomeStatsClickListener(this, info, 3))
    binding.completeRateLayout.setOnClickListener(MerchantHomeClickListener(this, 5))
    binding.releaseTimeLayout.setOnClickListener(MerchantHomeClickListener(this, 6))
    binding.payTimeLayout.setOnClickListener(MerchantHomeClickListener(this, 7))
}
