package com.obvator.poloniex.main.search

import com.obvator.poloniex.main.search.bean.GlobalSearchMarketListBean

/**
 * Orders search matches by where the keyword first occurs (ignoring case), in the symbol for
 * field 0 and in the display name otherwise; equal positions fall back to alphabetical order.
 */
class SearchResultComparator(
    private val keyword: String,
    private val field: Int,
) : Comparator<GlobalSearchMarketListBean> {
    override fun compare(first: GlobalSearchMarketListBean, second: GlobalSearchMarketListBean): Int {
        val firstText = if (field == 0) first.symbol else first.displayName
        val secondText = if (field == 0) second.symbol else second.displayName
        val diff = firstText.indexOf(keyword, ignoreCase = true) - secondText.indexOf(keyword, ignoreCase = true)
        return if (diff == 0) firstText.compareTo(secondText) else diff
    }
}
