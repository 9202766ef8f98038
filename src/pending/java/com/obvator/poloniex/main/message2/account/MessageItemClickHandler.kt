/*
 * Opens a clicked message by navigating to its webUrl, or shows it in a MessageTipsDialog when
 * that URL is null or empty.
 */
package com.obvator.poloniex.main.message2.account

import android.net.Uri
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message.MessageTipsDialog
import com.obvator.poloniex.navigateToUri
import app.listclick.ListItemAction

/**
 * Opens a clicked message and marks it as read when it is still unread.
 */
class MessageItemClickHandler(private val fragment: AccountMsgFragment) :
    (MessageAdapter.Item, Int) -> Unit {
    override fun invoke(it: MessageAdapter.Item, itemCount: Int) {
        AccountMsgFragment.defaultFlag
        if (!it.webUrl.isNullOrEmpty()) {
            val navigationManager = fragment.navigationManager
            navigateToUri(Uri.parse(it.webUrl), navigationManager).subscribe()
        } else {
            val notificationDialog = MessageTipsDialog(
                fragment.requireContext(), it
            )
            notificationDialog.show()
        }
        // Only readStatus 1 triggers markRead, which is passed a ListItemAction built from the
        // fragment, the item, itemCount and 1; any other status is left unchanged.
        if (it.readStatus == 1) {
            fragment.viewModel.markRead(it.id,
                ListItemAction(fragment,it,itemCount,1)
            )
        }
    }
}
