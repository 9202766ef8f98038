/*
 * Shows a ticker icon through Glide, using the URL for darkMode, with the default currency
 * drawable as placeholder.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.TickerIcon
import com.obvator.poloniex.R
import android.widget.ImageView

fun loadTickerIcon(view: ImageView, icon: TickerIcon?, darkMode: Boolean) {
    val context = view.context
    if (icon != null) {
        val iconUrl = icon.getIconUrl(darkMode)
        Glide.with(context)
            .load(iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(view)
        return
    }
    // A load is still started when there is no icon, so a reused view drops its earlier request
    // and shows the placeholder.
    Glide.with(context)
        .load("")
        .placeholder(R.drawable.design_svg_currency_default_icon)
        .into(view)
}
