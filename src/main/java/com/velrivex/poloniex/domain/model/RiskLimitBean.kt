/*
 * Holds one tier's limits for a symbol and margin mode, keeping every value as a string.
 */
package com.velrivex.poloniex.domain.model

data class RiskLimitBean(
        val symbol: String,
        val mgnMode: String,
        val tier: String,
        val maxLever: String,
        val mMRatio: String,
        val maxSize: String,
        val minSize: String,
) {

    companion object {
        private const val MAGIN_MODE_CROSS = "CROSS"
    }

    /**
     * True only when mgnMode exactly matches CROSS, with case counting.
     */
    val isMarginCross
        get() = MAGIN_MODE_CROSS == mgnMode
}
