/*
 * Carries one kline fetch outcome: its interval type, the fetched entities, a load-more flag and
 * an optional error message.
 */
package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.kline.IntervalType

data class KLineFetchResult<T>(val intervalType: IntervalType,
                               val entities: List<T>,
                               val isLoadMore: Boolean,
                               val error: String?)
