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
     * Every order opens its status page (the order detail page, OtcOrderBuyDetailFragment, stays out
     * of the build: it is written against another version of the order model).
     */
    @Suppress("UNUSED_PARAMETER")
    fun newOrderFragment(status: Int, orderId: String, isBuy: Boolean): Fragment =
        OtcOrderStatusTransferFragment.newFragment(orderId)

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
