/*
 * Supplies objects to the list controller on request, chosen by mode. Mode 0 returns the
 * view-model factory, mode 1 builds the news adapter, mode 2 opens the report dialog, and any
 * other mode builds the article adapter. The news adapter is wired with like handler 0, callbacks
 * 0 and 1 and result handler 0. The article adapter gets like handler 1 and callbacks 5 and 6.
 */
package com.obvator.poloniex.main.content

import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.wallet.WalletCallback3
import com.obvator.poloniex.widget.dialog.SingleSelectDialog

class ContentListControllerProvider(
    val controller: ContentListController,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return controller.viewModelFactory
            }
            1 -> {
                // ContentAdapter
                return ContentAdapter(
                    LikeClickHandler(controller, 0),
                    ContentListControllerCallback(controller, 0),
                    ContentListControllerCallback(controller, 1),
                    ContentListControllerResultHandler(controller, 0)
                )
            }
            // Reporting shows the reason picker and then dismisses the row popup. The dialog's
            // result goes to result handler mode 1, which shows a success toast whichever reason
            // is picked.
            2 -> {
                // SingleSelectDialog
                SingleSelectDialog(
                    controller.context,
                    controller.context.getString(R.string.select_report_title),
                    listOf(
                        controller.context.getString(R.string.report_reason_1),
                        controller.context.getString(R.string.report_reason_2),
                        controller.context.getString(R.string.report_reason_3),
                        controller.context.getString(R.string.report_reason_4),
                        controller.context.getString(R.string.report_reason_5)
                    ),
                    null,
                    ContentListControllerResultHandler(controller, 1)
                ).show()
                controller.popupWindow.dismiss()
                return Unit
            }
            else -> {
                // The fourth callback creates a new WalletCallback3 in mode 1 on every call and
                // forwards the item, position and comment flag to it.
                return ArticleAdapter(
                    LikeClickHandler(controller, 1),
                    ContentListControllerCallback(controller, 5),
                    ContentListControllerCallback(controller, 6),
                    { item, position, showComment -> WalletCallback3(controller, 1)(item, position, showComment) }
                )
            }
        }
    }
}
