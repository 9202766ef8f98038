/*
 * Binds each token unlock entry to a list row: unlock time, amount and share, fiat value, number
 * of receiving allocations, and up to five overlapping colored dots. Rows are restyled on every
 * bind according to lightMode. Taps on the detail label are reported through the adapter's child
 * click listener.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.belbetor.commonui.utils.TextColorUtil

import java.math.BigDecimal
import java.util.Date

class UnlockDetailListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_unlock_detail_list) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items are typed as Any, so a null item returns early without binding, while a non-null
        // item of another type throws ClassCastException.
        val unlockBean = item as NextTokenUnlockBean? ?: return

        val clContainer = helper.getView<ConstraintLayout>(R.id.cl_next_unlock)
        if (lightMode) {
            clContainer.background = mContext.getDrawable(R.drawable.bg_light_gray200_dark900_corner_8)
        } else {
            clContainer.background = mContext.getDrawable(R.drawable.bg_light_gray100_dark700_corner_8)
        }

        // unlock time is given in seconds
        val time = unlockBean.time ?: 0L

        // Seconds are scaled to milliseconds for Date, so a missing time falls back to 0 and shows
        // the epoch.
        helper.setText(R.id.tv_unlock_time, DateUtil.dateFormat.format(Date((time * 1000))))

        // An empty currency string formats the token amount without a currency sign.
        helper.setText(R.id.tv_value, FormatUtils.formatCompactWithCurrency("", unlockBean.amount?.toDouble()))
        helper.setText(
            R.id.tv_value_percent,
            "  (${FormatUtils.formatSmallPercent(unlockBean.percentage)})"
        )

        // Fiat value is amount × coinRate × faitRate, with a missing rate counted as zero, so 1000
        // × 0.5 × 2 gives 1000. A null amount yields zero.
        val price = (unlockBean.amount?.multiply(unlockBean.coinRate ?: BigDecimal.ZERO)?.multiply(unlockBean.faitRate ?: BigDecimal.ZERO) ?: BigDecimal.ZERO)
        val currency = unlockBean.selectedCurrency ?: ""
        helper.setText(R.id.tv_real_price, FormatUtils.formatCompactWithCurrency(currency, price.toDouble()))


        // A missing allocation list reads as 0 receivers.
        helper.setText(
            R.id.tv_org_num,
            mContext.getString(R.string.org_receive_num, "${unlockBean.allocations?.size ?: 0}")
        )

        if (lightMode) {
            helper.setTextColor(R.id.tv_unlock_time, getThemeColor(R.attr.design_text400, mContext, R.color.design_GRY400))
            helper.setTextColor(R.id.tv_value, getThemeColor(R.attr.design_text400, mContext, R.color.design_GRY400))
            helper.setTextColor(R.id.tv_value_percent, getThemeColor(R.attr.design_text400, mContext, R.color.design_GRY400))
            helper.setTextColor(R.id.tv_real_price, getThemeColor(R.attr.design_text400, mContext, R.color.design_GRY400))
        } else {
            helper.setTextColor(R.id.tv_unlock_time, getThemeColor(R.attr.design_text900, mContext, R.color.design_GRY900))
            helper.setTextColor(R.id.tv_value, getThemeColor(R.attr.design_text900, mContext, R.color.design_GRY900))
            helper.setTextColor(R.id.tv_value_percent, getThemeColor(R.attr.design_text900, mContext, R.color.design_GRY900))
            helper.setTextColor(R.id.tv_real_price, getThemeColor(R.attr.design_text900, mContext, R.color.design_GRY900))
        }

        val flexLayout = helper.getView<FlexboxLayout>(R.id.rv_dot)
        // Rows are recycled, so dots left from a previous item are cleared before new ones are
        // added.
        flexLayout.removeAllViews()
        unlockBean.allocations?.let {
            // at most five dots, overlapping each other
            val min = kotlin.math.min(it.size, 5)
            for (i in 0 until min) {
                val dotView = LayoutInflater.from(mContext).inflate(R.layout.item_dot, null)
                // Dot i takes the i-th chart color, so indices 0 to 4 are read.
                dotView.findViewById<ShapeableImageView>(R.id.iv_dot)
                    .setBackgroundColor(TextColorUtil.getChartColors()[i])

                val layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                if (i != 0) {
                    // Each dot after the first shifts 6 pixels left onto its neighbour, which
                    // produces the overlap.
                    layoutParams.setMargins(-6, 0, 0, 0)
                }
                flexLayout.addView(dotView, layoutParams)
            }
        }

        // Registers tv_detail so its taps go to the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_detail)
    }

    /**
     * Read during each bind, so a change only shows on rows bound afterwards.
     */
    var lightMode = true
}
