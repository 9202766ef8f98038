/*
 * Handles an adapter result by mode. Mode 0 casts the pair to a content item and a liked flag and
 * opens its detail; any other mode ignores both and shows the report-success toast.
 */
package com.obvator.poloniex.main.content

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.obvator.poloniex.R

class ContentListControllerResultHandler(val controller: ContentListController, val mode: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(item: Any?, liked: Any?) {
        when (mode) {
            0 -> {
                controller.openContentDetail(item as ContentItem, true, liked as Boolean)
            }
            else -> {
                PoloToast.showResource(
                    controller.context,
                    R.string.report_success_toast,
                    iconId = R.drawable.design_ic_toast_success
                )
            }
        }
    }
}
