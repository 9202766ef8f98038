package com.obvator.poloniex.main.strategy

/**
 * Sort values of the bot rank list, in the order of its sort labels (ROI, income amount, copies,
 * arbitrage, minimum investment). The rank adapter shows ROI for 3, 4 and 6, the income amount
 * for 2 and the minimum investment for 7.
 */
val strategyTypeValues: List<Int> = listOf(3, 2, 4, 6, 7)

/** Trend filter values in the order of the filter sheet's items: all, long, short, neutral. */
val trendOptions: List<Int> = listOf(3, 1, 2, 0)

/** Duration filter values in the order of the filter sheet's items; null is "All". */
val durationOptions: List<Int?> = listOf(null, 1, 2, 3, 4, 5)

/** ROI filter values in the order of the filter sheet's items; null is "All". */
val roiOptions: List<Int?> = listOf(null, 1, 2, 3, 4)
