/*
 * Sealed row types for one search list; because the class is sealed, a when over them can cover
 * every row kind.
 */
package com.obvator.poloniex.main.search.bean

sealed class GlobalSearchListItem {
    /**
     * The empty companion lets extension members be declared on GlobalSearchListItem.Companion.
     */
    companion object

    //花线
    object DividerLineItem : GlobalSearchListItem()
    //列表子视图类型
    data class SearchHistoryItem(val data: List<String>) : GlobalSearchListItem()
    data class Title(val data: GlobalSearchTitleBean):GlobalSearchListItem()
    data class NoData(val netError: Boolean): GlobalSearchListItem()
    data class SymbolListItem(val data: GlobalSearchMarketListBean): GlobalSearchListItem()
}
