/*
 * Writes a fetched praise status and count into the row at the stored position and redraws only
 * that row. Modes 0 and 2 target the news adapter; any other mode targets the article adapter.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.ContentPraise

class PraiseUpdater(val controller: ContentListController, val position: Int, val mode: Int) :
    Function1<ContentPraise, Unit> {
    override fun invoke(praise: ContentPraise) {
        when (mode) {
            0, 2 -> {
                // position must still index the adapter's items, and that item must be an
                // AdapterItem, or the lookup or cast throws.
                val item = controller.contentAdapter.items[position]
                val content = (item as AdapterItem).content
                content.apply {
                    // Update locally
                    praiseStatus = praise.praiseStatus
                    praiseNum = praise.praiseNum.toInt()
                }
                controller.contentAdapter.notifyItemChanged(position)
            }
            else -> {
                val item = controller.articleAdapter.items[position]
                val content = (item as AdapterItem).content
                content.apply {
                    // Update locally
                    praiseStatus = praise.praiseStatus
                    praiseNum = praise.praiseNum.toInt()
                }
                controller.articleAdapter.notifyItemChanged(position)
            }
        }
    }
}
