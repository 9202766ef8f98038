/*
 * Binds each SpotItemBean to one wallet spot row. It loads the coin icon and shows the crypto
 * balance and its value in the selected currency, both passed through maskUnless(showAmount). It
 * then colours the balance by borrow and zero state, shows a status label from the deposit and
 * frozen flags, and toggles the margin and earn views. The ll_earn and tv_repay taps are
 * registered as child clicks, so the adapter's item-child click listener handles them rather than
 * this class.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.maskUnless
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.earn.productTagLabel
import java.math.BigDecimal

class WalletSpotAdapterNew : BaseQuickAdapter<SpotItemBean, BaseViewHolder>(R.layout.rv_item_wallet_spot) {

    /**
     * Rows are recycled, so every branch below sets the balance colour and the visibility of
     * tv_repay and temporarily_disabled explicitly. With the library's BaseViewHolder, setGone(id,
     * true) shows a view and false hides it.
     */
    public override fun convert(helper: BaseViewHolder, item: SpotItemBean) {
        with(item) {
            helper.addOnClickListener(R.id.ll_earn)
            helper.addOnClickListener(R.id.tv_repay)

            // The default currency drawable is shown until the icon loads.
            Glide.with(mContext).load(tickerIcon)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(helper.getView<ShapeableImageView>(R.id.icon))

            helper.setText(R.id.code, code)
            helper.setText(R.id.name, name)
            val displayCryptoPrice = MoneyFormatter.formatCrypto(
                mContext,
                BigDecimal(asset.balance),
                2,
                8,
                true,
                false
            )
            helper.setText(
                R.id.crypto_price,
                displayCryptoPrice.maskUnless(showAmount)
            )

            // BTC and USDT go through formatWithCurrency with the BigDecimal. Other currencies are
            // converted to Double for formatSignedCurrency. Delisted or zero-balance assets show
            // zero instead of balanceAmount × rate.
            val fiatPrice = when (selectCurrency) {
                "BTC", "USDT" -> {
                    // The zero test uses balance, but the product uses balanceAmount. For example,
                    // a balance of "0.00" gives 0.0 and shows zero whatever the rate is.
                    val fiatValue = if (delisted || asset.balance.toDouble() == 0.0) {
                        BigDecimal.ZERO
                    } else {
                        asset.balanceAmount.multiply(
                            rate
                        )
                    }
                    MoneyFormatter.formatWithCurrency(
                        fiatValue,
                        selectCurrency ?: ""
                    )
                }

                else -> {
                    FormatUtils.formatSignedCurrency(
                        if (delisted || asset.balance.toDouble() == 0.0) {
                            BigDecimal.ZERO
                        } else {
                            asset.balanceAmount.multiply(rate)
                        }.toDouble(),
                        selectCurrency ?: "",
                        false
                    )
                }
            }
            helper.setText(
                R.id.fiat_price,
                fiatPrice.maskUnless(showAmount)
            )
            // The order matters. A borrowed asset with a zero balance still takes the first
            // branch, so it gets the debt colour and a visible repay button.
            when {
                hasBorrowed -> {
                    // If the attribute does not resolve to a colour, the text keeps whatever
                    // colour it had before.
                    mContext.getThemeColorOrNull(R.attr.amountDebtColor)?.let {
                        helper.setTextColor(R.id.crypto_price, it)
                    }
                    helper.setGone(R.id.tv_repay, true)
                }
                BigDecimal(asset.balance).isZero -> {
                    mContext.getThemeColorOrNull(R.attr.design_text500)?.let {
                        helper.setTextColor(R.id.crypto_price, it)
                    }
                    helper.setGone(R.id.tv_repay, false)
                }
                else -> {
                    mContext.getThemeColorOrNull(R.attr.design_text900)?.let {
                        helper.setTextColor(R.id.crypto_price, it)
                    }
                    helper.setGone(R.id.tv_repay, false)
                }
            }

            // Both flags together show "temporarily disabled" and grey the balance with text400.
            // canDeposit false alone shows "deposit suspended", and isFrozen alone shows
            // "temporarily disabled"; neither of these changes the colour.
            if (!canDeposit && isFrozen) {
                helper.setGone(R.id.temporarily_disabled, true)
                helper.setText(
                    R.id.temporarily_disabled,
                    mContext.getString(R.string.temporarily_disabled)
                )
                // Borrowed assets keep the debt colour
                if (!hasBorrowed) {
                    mContext.getThemeColorOrNull(R.attr.design_text400)?.let {
                        helper.setTextColor(R.id.crypto_price, it)
                    }
                }
            } else if (!canDeposit) {
                helper.setGone(R.id.temporarily_disabled, true)
                helper.setText(
                    R.id.temporarily_disabled, mContext.getString(R.string.deposit_suspended)
                )
            } else if (isFrozen) {
                helper.setGone(R.id.temporarily_disabled, true)
                helper.setText(
                    R.id.temporarily_disabled,
                    mContext.getString(R.string.temporarily_disabled)
                )
            } else {
                helper.setGone(R.id.temporarily_disabled, false)
            }

            // A null product tag is passed as an empty string.
            val productTag = productTagLabel(mContext, earnProductTag ?: "")
            // This local rate shadows the item's rate only from this point on. The fiat
            // calculation above still uses the bean's rate, so moving this line up would break it.
            val rate = FormatUtils.formatPercent(earnRate?.toDouble(), false)

            helper.setGone(R.id.tv_margin, showMargin)
            helper.setGone(R.id.ll_earn, showEarn)
            // The tag label and the formatted percentage are joined with no separator between
            // them.
            helper.setText(R.id.tv_product_tag, "$productTag$rate")
        }
    }
}
