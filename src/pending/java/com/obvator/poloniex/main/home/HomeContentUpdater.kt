/*
 * Routes results back into home screen state by type. Type 0 copies a praise result into one row
 * of the cached content section and redraws that row. The other branches return whatever
 * QrEncoder.encode or n_2.a produce. Type 0 needs the content holder cached in
 * HomeAdapter.holderCache under key 7; otherwise the update is dropped.
 */
package com.obvator.poloniex.main.home

import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.HomeContentItem
import com.velrivex.poloniex.domain.model.news.NewContentItem
import com.ixrerex.core.models.TimeModel
import com.obvator.poloniex.main.home.content.ContentHolder

/**
 * Type 0 applies a praise update to a cached content row, type 1 encodes a QR code from owner,
 * other types pass owner, position and the list to ixrerex.liveness.n_2.a.
 */
class HomeContentUpdater(
    private val owner: Any,
    private val position: Int,
    private val type: Int,
) : Function1<@ParameterName("p1") Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(type) {
            0 ->
            {
                val controller = owner as HomeController
                val newContent = p1 as ContentPraise

                // holder cache key of the content section
                val key = 7
                val list = controller.adapter.holderCache
                // When the content section is not cached, nothing changes and Unit is returned.
                if (list.indexOfKey(key) >= 0) {
                    (list[key] as BaseHomeHolder?)?.let {
                        val adapter = (it as ContentHolder).adapter

                        // Position must index an existing row; an out-of-range position throws.
                        val oldItem = (adapter.value as ContentHolder.ListAdapter).items[position] as HomeContentItem
                        val content = oldItem.itemContent
                        // Content that is null or of another type keeps its praise fields, but the
                        // row is still redrawn.
                        if (content != null) {
                            when (content) {
                                is NewContentItem -> {
                                    content.praiseStatus = newContent.praiseStatus
                                    content.praiseNum = newContent.praiseNum.toInt()
                                }
                                is ArticleContentItem -> {
                                    content.praiseStatus = newContent.praiseStatus
                                    content.praiseNum = newContent.praiseNum.toInt()
                                }
                            }
                        }

                        (adapter.value as ContentHolder.ListAdapter).notifyItemChanged(position)
                    }

                }
                Unit
            }
            1 ->
            {
                val content = owner as String
                // The incoming value must be a String but is otherwise unused; encode receives
                // position and the owner string.
                p1 as String
                QrEncoder.encode(position, content)
            }
            else ->
            {
                // Owner must be a TimeModel and the argument a List, or the cast throws.
                ixrerex.liveness.n_2.a(owner as TimeModel, position, p1 as List<*>)
            }
        }
    }
}
