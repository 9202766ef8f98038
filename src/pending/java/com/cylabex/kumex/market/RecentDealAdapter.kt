/*
 * Binds each recent deal to a row showing its time, a price colored by side, and a size formatted
 * for the current contract.
 */
package com.cylabex.kumex.market

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.rate.formatDecimal
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.KuMexRecentDeal
import com.cylabex.kumex.entity.getAmountShowWithoutUnit
import com.cylabex.kumex.util.ColorUtils
import com.cylabex.kumex.util.TimeUtils
import com.cylabex.utils.DimensionUtils.DecimalPrecision

class RecentDealAdapter(layoutResId: Int) : BaseQuickAdapter<KuMexRecentDeal, BaseViewHolder>(layoutResId) {
    init {
        setHasStableIds(true)
    }

    override fun convert(helper: BaseViewHolder, item: KuMexRecentDeal) {
        // ts is divided by 1,000,000 before formatting, so a ts of 5,000,000 is passed as 5.
        helper.setText(R.id.recent_time_tv, TimeUtils.formatTime(item.ts / 1000000))
            .setTextColor(R.id.recent_price_tv, when ("buy" == item.side) {
                // Only the exact side string "buy" gets the teal color; any other value, including
                // null, gets red.
                true -> ColorUtils.resolveColor(mContext, R.attr.tealTextColor, R.color.primary)
                else -> ColorUtils.resolveColor(mContext, R.attr.redTextColor, R.color.secondary)
            })
            .setText(R.id.recent_price_tv, item.price?.let {
                // A null price sets null text. Otherwise the price is formatted to the current
                // contract's price precision.
                it.formatDecimal(precision = DecimalPrecision.decimalPrecisionOf(
                    KuMexDataManager.currentContract?.contractPricePrecision()))
            })
            .setText(R.id.recent_vol_tv,
                getAmountShowWithoutUnit(KuMexDataManager.currentContract, item.size))
    }
}
