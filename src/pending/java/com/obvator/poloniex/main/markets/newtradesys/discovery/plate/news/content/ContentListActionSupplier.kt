/*
 * Supplies, on demand, either a list adapter wired with this fragment's click handlers or the
 * opening of the report dialog. The handler codes decide how clicks are tagged. The news content
 * adapter gets like handler 1 and share/report handlers 2 and 3, which log under the News
 * position. The article adapter gets 0, 0 and 1, which log under articles.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import androidx.camera.core.processing.concurrent.b_2
import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.ArticleAdapter
import com.obvator.poloniex.main.content.ContentAdapter
import com.obvator.poloniex.widget.dialog.SingleSelectDialog

// 0 builds the news content adapter, 1 opens the report dialog, anything else builds the article adapter.
class ContentListActionSupplier(
    private val fragment: ContentListFragment,
    private val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (actionType) {
            0 -> ContentAdapter(
                LikeClickHandler(fragment, 1),
                ShareReportClickHandler(fragment, 2),
                ShareReportClickHandler(fragment, 3),
                SpotEarnSwitchFunction(fragment)
            )
            // Shows a single-choice dialog of five report reasons read from resources, with its
            // callback routed through CallbackDispatcher code 13. It then dismisses the fragment's
            // popupWindow, and this branch returns whatever dismiss() returns, not an adapter.
            1 -> {
                val list = fragment.requireContext().run {
                    listOf(
                        getString(R.string.report_reason_1),
                        getString(R.string.report_reason_2),
                        getString(R.string.report_reason_3),
                        getString(R.string.report_reason_4),
                        getString(R.string.report_reason_5)
                    )
                }
                SingleSelectDialog(fragment.requireContext(),
                    fragment.requireContext().getString(R.string.select_report_title),
                    list,
                    null,
                    CallbackDispatcher(fragment, 13)).show()
                fragment.popupWindow.dismiss()
            }
            else -> ArticleAdapter(
                LikeClickHandler(fragment, 0),
                ShareReportClickHandler(fragment, 0),
                ShareReportClickHandler(fragment, 1),
                b_2(fragment)
            )
        }
    }
}
