/*
 * Binds earn products into a multi-layout list, where each product's item type selects one of four
 * registered layouts and convert fills that layout's views. Type 0 is a new-user card with a
 * struck-through original rate, a minimum subscription and a term. Types 1 to 3 show icon, name,
 * tag and rate, and types 2 and 3 also set a fixed-or-flexible title. The hosting page pushes two
 * USDT prices in through setPriceRate.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.earn.currencyIconRes
import com.obvator.poloniex.main.earn.productTagLabel
import java.math.BigDecimal

class WalletCurrencyEarnAdapter() :
    BaseMultiItemQuickAdapter<OtcEarnProduct, BaseViewHolder>(mutableListOf()) {

    /**
     * BaseMultiItemQuickAdapter inflates by the product's itemType, so these numbers must match
     * the types products carry and the branches in convert.
     */
    init {
        addItemType(0, R.layout.layout_earn_new_user_product)
        addItemType(1, R.layout.layout_wallet_earn_single)
        addItemType(2, R.layout.item_wallet_earn_double)
        addItemType(3, R.layout.item_wallet_earn)
    }

    // USDT prices of the page's currency (a) and of the quote (b), as the page last set them.
    var aPriceUSDT: BigDecimal = BigDecimal.ZERO
        private set
    var bPriceUSDT: BigDecimal = BigDecimal.ZERO
        private set

    /**
     * Replaces both prices as a pair; the call itself triggers no rebind of visible rows.
     */
    fun setPriceRate(aPriceUSDT: BigDecimal, bPriceUSDT: BigDecimal) {
        this.aPriceUSDT = aPriceUSDT
        this.bPriceUSDT = bPriceUSDT
    }

    /**
     * Runs for every bound row, recycled views included, so each branch sets every view state it
     * changes; a null product returns without binding anything.
     */
    override fun convert(holder: BaseViewHolder, item: OtcEarnProduct?) {
        item ?: return
        // itemViewType is the type resolved for this product; any type outside 0 to 3 falls to
        // else and binds nothing.
        when (holder.itemViewType) {
            0 -> {
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvApy = holder.getView<TextView>(R.id.tv_apy)
                val tvInvest = holder.getView<TextView>(R.id.tv_invest)
                val tvDays = holder.getView<TextView>(R.id.tv_days)
                val tvApyDelete = holder.getView<TextView>(R.id.tv_apy_delete)
                val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
                val ivIconBackground = holder.getView<ImageView>(R.id.iv_icon_background)
                // OR keeps the view's other paint flags, and repeating it on a recycled view is
                // harmless because the bit is already set.
                tvApyDelete.paintFlags = tvApyDelete.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // The icon URL depends on the product's theme flag, and the placeholder shows
                // until the image arrives.
                Glide.with(mContext)
                    .load(item.icon?.getIconUrl(item.isDarkTheme))
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivIcon)
                //ivIconBackground
                val iconBackground = currencyIconRes(item.subscribeCurrencyName)
                // currencyIconRes gives a drawable resource or null; both branches set visibility
                // so a recycled row never keeps an earlier background.
                if (iconBackground != null) {
                    ivIconBackground.isVisible = true
                    ivIconBackground.setImageResource(iconBackground)
                } else {
                    ivIconBackground.isVisible = false
                }
                //tvName
                tvName.text =
                    "${item.subscribeCurrencyName}${mContext.getString(R.string.earn_new_user_tag)}"
                //tvApy
                tvApy.text = item.rateShow
                //tvApyDelete
                item.originalRate?.let {
                    // The struck-through old rate appears only when originalRate is present;
                    // otherwise the view is hidden so a recycled row drops a stale value.
                    tvApyDelete.isVisible = true
                    tvApyDelete.text = FormatUtils.formatPercentWithDigits(2, 2, it.toDouble())
                } ?: let {
                    tvApyDelete.isVisible = false
                }
                //tvInvest
                tvInvest.text = mContext.getString(
                    R.string.earn_min_subscriptio, "${item.minQuantity}${item.subscribeCurrencyName}"
                )
                //tvDays
                tvDays.text = if (!item.isFixed()) {
                    mContext.getString(R.string.earn_flexible_tip)
                } else {
                    mContext.getString(R.string.days, item.period)
                }
            }

            // Type 1 binds only icon, name, tag label and rate.
            1 -> {
                val ivEarnIcon = holder.getView<ImageView>(R.id.iv_earn_icon)
                // 标题
                Glide.with(mContext)
                    .load(item.icon?.getIconUrl(item.isDarkTheme))
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivEarnIcon)
                holder.setText(R.id.tv_earn_name, item.subscribeCurrencyName)
                // tag
                holder.setText(R.id.tv_earn_tag, productTagLabel(mContext, item.productTag))
                // apy
                holder.setText(R.id.tv_earn_apy, item.rateShow)
            }
            // Types 2 and 3 bind the same views and differ only by layout, so a change here must
            // be repeated in the type 3 branch to keep them alike.
            2 -> {
                val ivEarnIcon = holder.getView<ImageView>(R.id.iv_earn_icon)
                // 标题
                Glide.with(mContext)
                    .load(item.icon?.getIconUrl(item.isDarkTheme))
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivEarnIcon)
                holder.setText(R.id.tv_earn_name, item.subscribeCurrencyName)
                // tag
                holder.setText(R.id.tv_earn_tag, productTagLabel(mContext, item.productTag))
                // apy
                holder.setText(R.id.tv_earn_apy, item.rateShow)
                // The title reads as agreed period for fixed products and as the flexible tip
                // otherwise.
                holder.setText(
                    R.id.tv_apy_title,
                    if (item.isFixed()) mContext.getString(R.string.agreed_period) else mContext.getString(
                        R.string.earn_flexible_tip
                    )
                )
                // tv_highest_title's visibility follows isFixed through setGone, so it switches
                // whenever a row is rebound for a product of the other kind.
                holder.setGone(R.id.tv_highest_title, item.isFixed())
            }
            3 -> {
                val ivEarnIcon = holder.getView<ImageView>(R.id.iv_earn_icon)
                // 标题
                Glide.with(mContext)
                    .load(item.icon?.getIconUrl(item.isDarkTheme))
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivEarnIcon)
                holder.setText(R.id.tv_earn_name, item.subscribeCurrencyName)
                // tag
                holder.setText(R.id.tv_earn_tag, productTagLabel(mContext, item.productTag))
                // apy
                holder.setText(R.id.tv_earn_apy, item.rateShow)
                holder.setText(
                    R.id.tv_apy_title,
                    if (item.isFixed()) mContext.getString(R.string.agreed_period) else mContext.getString(
                        R.string.earn_flexible_tip
                    )
                )
                holder.setGone(R.id.tv_highest_title, item.isFixed())
            }
            else -> {}
        }
    }

}
