/*
 * Switches the wallet screen between loading and content layouts from a nullable flag, also
 * swapping the background colour between a gray and a content theme colour.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.DrawableUtils

suspend fun WalletFutureFragment.onLoadingChanged(value: Boolean?) {
    // A null flag leaves every view as it is.
    value ?: return

    if (value) {
        with(binding.contentContainer) { visibility = View.GONE }
        with(binding.loadingContainer) { visibility = View.VISIBLE }
        // Radius 0 gives square corners, filled with the colour from the theme attribute
        // design_grayBackground.
        with(binding.backgroundView) {
            background = DrawableUtils.createRoundedDrawable(
                0f,
                getThemeColor(
                    R.attr.design_grayBackground,
                    binding.root.context,
                    R.color.design_GRY200
                )
            )
        }
        with(binding.loadingOverlay) { visibility = View.VISIBLE }
    } else {
        // Puts back the content-background colour so the loading gray does not remain behind the
        // content.
        with(binding.backgroundView) {
            background = DrawableUtils.createRoundedDrawable(
                0f,
                getThemeColor(
                    R.attr.design_contentBackground,
                    binding.root.context,
                    R.color.white
                )
            )
        }
        // Resets all four views that the true branch changed, so the two states can alternate any
        // number of times.
        with(binding.contentContainer) { visibility = View.VISIBLE }
        with(binding.loadingContainer) { visibility = View.GONE }
        with(binding.loadingOverlay) { visibility = View.GONE }
    }
}
