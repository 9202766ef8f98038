/*
 * Recommendation entry: either a picture banner with day and night images, or a wrapped top-rate
 * product.
 */
package com.velrivex.poloniex.domain.model.spotearn

/**
 * explain :类描述:for SpotEarn
 */
sealed class SpotEarnRecommend {
    data class Picture(
        val dayLink: String?,
        val nightLink: String?,
        val link: String?,
        val materialId: String?,
        var isDark: Boolean = false
    ) : SpotEarnRecommend() {
        /**
         * Recomputed on every read, so toggling isDark switches images; a null or empty nightLink
         * falls back to dayLink.
         */
        val imageLink: String?
            get() = if (isDark && !nightLink.isNullOrEmpty()) nightLink else dayLink
    }

    data class Product(val product: SpotEarnTopRateProduct) : SpotEarnRecommend()
}
