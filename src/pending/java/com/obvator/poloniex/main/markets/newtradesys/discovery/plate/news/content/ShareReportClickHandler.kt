/*
 * Handles share and report taps from both news lists and logs each one as an analytics event.
 * Share codes take a ContentItem and pass its issue time, title and a body text to
 * fragment.shareContent. Report codes take the tapped View and anchor the fragment's popup to it.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import android.view.View
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.belbetor.common.analytics.DataAnalysis

class ShareReportClickHandler(
    private val fragment: ContentListFragment,
    private val actionType: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        // Code 0 shares an article using its abstraction, or an empty string if that is null, and
        // 2 shares a news item using its full content. Both 1 and any other value report. The
        // casts throw ClassCastException if the adapter passes the other type.
        when (actionType) {
            0 -> {
                param as ContentItem
                fragment.shareContent(param.issueTime, param.title, param.abstraction ?: "")
                DataAnalysis.trackEvent(
                    "appClick_plateDetail",
                    mapOf("module_name" to "News", "type" to "share", "module_position" to "articles")
                )
            }
            1 -> {
                fragment.showPopupWindow(param as View)
                DataAnalysis.trackEvent(
                    "appClick_plateDetail",
                    mapOf("module_name" to "News", "type" to "report", "module_position" to "articles")
                )
            }
            2 -> {
                param as ContentItem
                fragment.shareContent(param.issueTime, param.title, param.content)
                DataAnalysis.trackEvent(
                    "appClick_plateDetail",
                    mapOf("module_name" to "News", "type" to "share", "module_position" to "News")
                )
            }
            else -> {
                fragment.showPopupWindow(param as View)
                DataAnalysis.trackEvent(
                    "appClick_plateDetail",
                    mapOf("module_name" to "News", "type" to "report", "module_position" to "News")
                )
            }
        }
    }
}
