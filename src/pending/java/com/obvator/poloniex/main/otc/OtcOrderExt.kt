package com.obvator.poloniex.main.otc

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.Fragment

object OtcOrderExt {
    /**
     * Status 0 is an order just placed: the buyer goes to the transfer page to pay. Every other
     * order opens its detail page.
     */
    fun newOrderFragment(status: Int, orderId: String, isBuy: Boolean): Fragment =
        if (status == 0 && isBuy) {
            OtcOrderStatusTransferFragment.newFragment(orderId)
        } else {
            OtcOrderBuyDetailFragment.newFragment(orderId)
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
