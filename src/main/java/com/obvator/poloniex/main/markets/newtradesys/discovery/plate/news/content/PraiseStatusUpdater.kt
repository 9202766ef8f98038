/*
 * Writes a praise result back into the visible list. Given a ContentPraise, it copies the status
 * and count onto the content of the row at position and asks that adapter to redraw just that row.
 * LikeClickHandler builds it with actionType 0 for the article list and 1 for the news content
 * list.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.main.content.AdapterItem

class PraiseStatusUpdater(
    private val fragment: ContentListFragment,
    private val position: Int,
    private val actionType: Int
) : (ContentPraise) -> Unit {
    override fun invoke(param: ContentPraise) {
        // Both 0 and any unmatched value target the article adapter, while 1 and 2 target the
        // content adapter. The row at position must still exist and be an AdapterItem, or the
        // lookup or the cast throws.
        when (actionType) {
            0 -> {
                val item = (fragment.getArticleAdapter().items[position] as AdapterItem).content
                item.praiseStatus = param.praiseStatus
                item.praiseNum = param.praiseNum.toInt()
                fragment.getArticleAdapter().notifyItemChanged(position)
            }
            1 -> {
                val item = (fragment.getContentAdapter().items[position] as AdapterItem).content
                item.praiseStatus = param.praiseStatus
                item.praiseNum = param.praiseNum.toInt()
                fragment.getContentAdapter().notifyItemChanged(position)
            }
            2 -> {
                val item = (fragment.getContentAdapter().items[position] as AdapterItem).content
                item.praiseStatus = param.praiseStatus
                item.praiseNum = param.praiseNum.toInt()
                fragment.getContentAdapter().notifyItemChanged(position)
            }
            else -> {
                val item = (fragment.getArticleAdapter().items[position] as AdapterItem).content
                item.praiseStatus = param.praiseStatus
                item.praiseNum = param.praiseNum.toInt()
                fragment.getArticleAdapter().notifyItemChanged(position)
            }
        }
    }
}
