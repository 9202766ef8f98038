/*
 * Binds one earn position per row of a wallet list. convert passes the holder and item to helpers
 * that each fill one area of the row: expand arrow, coin icon, name, rate and interest, redeem
 * date, then amount and converted value. The quantity, total interest and converted value go
 * through maskUnless with the item's showAmout flag. Clicks on the arrow area and the detail
 * container are registered here so the adapter's child-click listener can receive them.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.maskUnless
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.wallet.bean.EarnItemBean
import com.obvator.poloniex.R
import com.belbetor.spotearn.getProductTag

class WalletEarnAdapter() : BaseQuickAdapter<EarnItemBean, BaseViewHolder>(R.layout.item_wallet_earn_product) {

    /**
     * currency is the target currency for the converted-value line and is forwarded with the show
     * flag to setupAmountInfo.
     */
    override fun convert(holder: BaseViewHolder, item: EarnItemBean) {
        val isShowAmount = item.showAmout
        val currency = item.currency
        setupExpandedState(holder, item)
        setupCoinIcon(holder, item)
        setupCoinInfo(holder, item)
        setupDateAndInterest(holder, item)
        setupAmountInfo(holder, item, currency, isShowAmount)
    }

    // ================== 辅助方法 ==================
    private fun setupExpandedState(holder: BaseViewHolder, item: EarnItemBean) = with(holder) {
        // The single expand flag drives both the arrow drawable and the detail container's
        // visibility, so the two stay in step each time the row is re-bound.
        setImageResource(R.id.iv_arrow, if (item.expand) R.drawable.ic_wallet_earn_arrow_up else R.drawable.ic_wallet_earn_arrow_down)
        setGone(R.id.coin_detail_container, item.expand)
        addOnClickListener(R.id.cl_arrow)
        addOnClickListener(R.id.coin_detail_container)
    }
    // ================== 职责分离的辅助方法 ==================
    private fun setupCoinIcon(holder: BaseViewHolder, item: EarnItemBean) = with(holder) {
        item.iconUrl?.let {
            Glide.with(mContext).load(it)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(getView<ImageView>(R.id.iv_coin))
        } ?: run {
            // Clearing Glide first cancels any earlier request on this recycled ImageView, so a
            // late load for a previous item cannot overwrite the default icon.
            Glide.with(mContext).clear(getView<ImageView>(R.id.iv_coin))
            setImageResource(R.id.iv_coin, R.drawable.design_svg_currency_default_icon)
        }
    }

    private fun setupCoinInfo(holder: BaseViewHolder, item: EarnItemBean) = with(holder) {
        val product = item.spotEarnAssetItem

        setText(R.id.tv_coin_name, product.subscribeCurrencyName)
        setText(R.id.tv_earn_type, mContext.getProductTag(product.productTag))
        // A null rate or interest falls back to 0.0, so the row shows a formatted zero instead of
        // being left blank.
        setText(
            R.id.tv_rate,
            FormatUtils.formatPercent(product.rate?.toDouble() ?: 0.0, false)
        )
        setText(
            R.id.tv_total_interest,
            FormatUtils.formatWithPattern(
                product.interest?.toDouble() ?: 0.0,
                8,
                true
            ).maskUnless(item.showAmout)
        )
    }

    private fun setupDateAndInterest(holder: BaseViewHolder, item: EarnItemBean) = with(holder) {
        val product = item.spotEarnAssetItem

        // Only fixed products write the redeem date text; other types just toggle the two date
        // views the other way and leave the old text untouched.
        if (product.productType == SpotEarnProductType.FIXED) {
            setText(R.id.tv_date, item.redeemDate)
            setGone(R.id.tv_date, true)
            setGone(R.id.date, true)
        } else {
            setGone(R.id.tv_date, false)
            setGone(R.id.date, false)
        }
        // Comparing with true treats a null isRewardApplied the same as false.
        setGone(R.id.tv_interest, product.isRewardApplied == true)
    }

    private fun setupAmountInfo(
        holder: BaseViewHolder,
        item: EarnItemBean,
        currency: String,
        isShowAmount: Boolean
    ) = with(holder) {
        // 数量显示
        val product = item.spotEarnAssetItem
        setText(
            R.id.tv_amount,
            FormatUtils.formatWithPattern(
                product.quantity?.toDouble() ?: 0.0,
                8,
                true
            ).maskUnless(isShowAmount)
        )

        // 法币显示
        val fiatText = when {
            (currency == "BTC") || (currency == "USDT") -> {
                // When the target is BTC or USDT and matches the product's own currency, no
                // conversion is needed, so the raw quantity (8 decimals) plus the currency code is
                // shown.
                if ((product.subscribeCurrencyName == "BTC") && (currency == "BTC")
                    || ((product.subscribeCurrencyName == "USDT") && (currency == "USDT"))) {
                    "${FormatUtils.formatWithPattern(
                        product.quantity?.toDouble() ?: 0.0,
                        8,
                        true
                    )} $currency"
                }else {
                    // Otherwise the value is quantity × toUsdtRate × usdttoSelectCurrencyRate,
                    // e.g. 2 × 3000 × 1 = 6000; a null quantity makes the whole chain null, and
                    // that null is passed to the formatter.
                    MoneyFormatter.formatWithCurrency(
                        item.spotEarnAssetItem.quantity
                            ?.multiply(item.toUsdtRate)
                            ?.multiply(item.usdttoSelectCurrencyRate),
                        currency
                    )
                }
            }
            else -> {
                // Other currencies use the same conversion chain, converted to Double and
                // formatted by formatSignedCurrency.
                FormatUtils.formatSignedCurrency(
                    item.spotEarnAssetItem.quantity
                        ?.multiply(item.toUsdtRate)
                        ?.multiply(item.usdttoSelectCurrencyRate)
                        ?.toDouble(),
                    currency,
                    false
                )
            }
        }
        // The converted text is masked under the same flag as the amount, so both values are
        // hidden or shown together.
        setText(
            R.id.tv_fait,
            fiatText.maskUnless(isShowAmount)
        )
    }
}
