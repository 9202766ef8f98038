package com.obvator.poloniex.main.otc

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.obvator.poloniex.R

object OtcOrderExt {
    /**
     * The page of an order in its status. A buyer pays on the transfer page (0), then waits for
     * the seller on the release page (1), which also hands a finished order (3) to its success
     * page; other orders the account buys open on the order page, and those it sells on the
     * seller's order page, where the seller releases the coins once paid.
     */
    fun newOrderFragment(status: Int, orderId: String, isBuy: Boolean): Fragment = when {
        !isBuy -> OtcOrderSellDetailFragment.newFragment(orderId)
        isBuy && status == 0 -> OtcOrderStatusTransferFragment.newFragment(orderId)
        isBuy && (status == 1 || status == 3) -> OtcOrderStatusReleaseFragment.newFragment(orderId)
        else -> OtcConfirmOrderFragment.newFragment(orderId)
    }

    /** Shows the coin's icon (see the top-level setCurrencyImage). */
    fun setCurrencyImage(coin: String, view: ImageView, isDarkTheme: Boolean) =
        com.obvator.poloniex.main.otc.setCurrencyImage(coin, view, isDarkTheme)

    /**
     * Loads a coin icon into the view; the default currency icon shows while it loads and when
     * the URL is null or fails.
     */
    fun currencyImageUrl(url: String?, view: ImageView) {
        Glide.with(view)
            .load(url)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .error(R.drawable.design_svg_currency_default_icon)
            .into(view)
    }
}

/**
 * A round label filled with color; the letter is its content description.
 */
fun View.setLabel(letter: Char, color: String) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.parseColor(color))
    }
    contentDescription = letter.toString()
}
