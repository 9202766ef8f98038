/*
 * Loads the ticker icon from the view model state into the icon view, choosing the image URL by
 * the current theme.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

private suspend fun TransferFragment.observeTickerIcon() {
    // States without an icon are dropped, so the last loaded image stays shown.
    viewModel.state
        .mapNotNull { it.tickerIcon }
        .distinctUntilChanged()
        .collectLatest { tickerIcon ->
            val isDarkTheme = sharedPreferences.isDarkThemeEnabled()
            // A failed load shows the default currency icon.
            Glide.with(requireContext())
                .load(tickerIcon.getIconUrl(isDarkTheme))
                .error(R.drawable.design_svg_currency_default_icon)
                .into(binding.ivIcon)
        }
}
