package com.obvator.poloniex.main.otc

import android.widget.ImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.earn.currencyIconRes

/**
 * Shows the coin's built-in icon, or the default currency icon for a coin without one. The
 * built-in icons serve both themes, so isDarkTheme picks the same art.
 */
fun setCurrencyImage(coin: String, view: ImageView, isDarkTheme: Boolean) {
    view.setImageResource(currencyIconRes(coin) ?: R.drawable.design_svg_currency_default_icon)
}
