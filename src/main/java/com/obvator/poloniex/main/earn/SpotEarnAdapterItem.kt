/*
 * Pairs a home earn product with the drawable resource id of its icon.
 */
package com.obvator.poloniex.main.earn

import androidx.annotation.DrawableRes
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct

data class SpotEarnAdapterItem(
    @DrawableRes val icon: Int,
    val item: HomeEarnProduct,
)
