/*
 * A function object bound to a ContentDetailFragment whose result depends on type. Type 0 builds a
 * new NewsCommentListAdapter wired back to the fragment through item and result callbacks. Any
 * other type restarts the fragment's comment list on its ContentDetailViewModel and returns Unit.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel

class ContentDetailAction(val fragment: ContentDetailFragment, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                NewsCommentListAdapter(fragment.requireActivity(),
                    fragment.sharedPreferences.isDarkThemeEnabled(),
                    ContentDetailItemCallback(fragment, 2),
                    ContentDetailResultCallback(fragment, 2),
                    ContentDetailItemCallback(fragment, 3),
                    ContentDetailItemCallback(fragment, 4),
                    SwitchActionFunction(23))
            }
            else -> {
                (fragment.viewModel as ContentDetailViewModel).apply {
                    // Both fields are set before getCommentList so that call sees the reload flag
                    // and a zeroed score; MultiRadioCheckedListener's comment-sort branches do the
                    // same reset.
                    shouldReloadComments = true
                    lastSortOrderScore = 0
                    getCommentList()
                }
                Unit
            }
        }
    }
}
