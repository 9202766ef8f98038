/*
 * Shows a tip dialog with one acknowledge button each time the fragment's view-model state turns
 * the create-limit flag to true, then calls clearTicker on the view model. The state is mapped to
 * that flag and deduplicated, so repeated state emissions with an unchanged flag do not reopen the
 * dialog.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.obvator.poloniex.R
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun CoroutineScope.observeCreateLimitDialog(fragment: SpotPriceReminderFragment) {
    /* 创建提醒达到上限时弹窗提示 */
    fragment.viewModel.state.map { it.showCreateLimitDialog }.distinctUntilChanged().collectLatest {
        // Null and false both skip the dialog.
        if (it == true) {
            val context = fragment.binding.root.context
            CommonTipsHorizontalDialog(
                context = context,
                title = fragment.binding.root.context.getString(R.string.ticker_reminder_create_limit_title),
                content = fragment.binding.root.context.getString(R.string.ticker_reminder_create_limit_content),
                positionButtonName = fragment.binding.root.context.getString(R.string.i_understand)
            ).show()
            // Runs only after show() returns; a later true re-triggers only if the flag changes in
            // between.
            fragment.viewModel.clearTicker()
        }
    }
}
