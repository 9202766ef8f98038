/*
 * Binds WalletEarnProduct items into the recommended-product row layout. It loads the coin icon
 * with Glide and fills the name, tag, rate and term text.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.belbetor.spotearn.getProductTag

class WalletEarnRecommendAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_earn_recommend_product) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item skips binding; a non-null item that is not a WalletEarnProduct throws
        // ClassCastException.
        val walletEarnProduct = item as WalletEarnProduct? ?: return
        // A null icon URL is passed to Glide as an empty string; the default currency icon is the
        // placeholder while loading.
        Glide.with(mContext).load(walletEarnProduct.iconUrl ?: "").placeholder(R.drawable.design_svg_currency_default_icon).into(helper.getView<ImageView>(R.id.iv_coin))
        helper.setText(R.id.tv_name, walletEarnProduct.subscribeCurrencyName)
        helper.setText(R.id.tv_type, mContext.getProductTag(walletEarnProduct.productTag))
        helper.setText(
            R.id.tv_rate,
            FormatUtils.formatPercent(walletEarnProduct.rate.toDouble(), false)
        )
        helper.setText(
            R.id.tv_day,
            // product type "2" is shown as a flexible product
            if (walletEarnProduct.productType == "2") {
                mContext.getString(R.string.earn_flexible_tip)
            } else {
                // Other product types show the period through the days format string.
                mContext.getString(R.string.days, walletEarnProduct.period)
            }
        )
    }

}
