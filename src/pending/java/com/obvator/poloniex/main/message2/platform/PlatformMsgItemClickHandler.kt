/*
 * On a tap on a message item, opens its web URL if it has one and otherwise shows the item in a
 * MessageTipsDialog. If readStatus is 1, it then asks the view model to mark the item read.
 */
package com.obvator.poloniex.main.message2.platform

import actions.MessageReadAction
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message.MessageTipsDialog

class PlatformMsgItemClickHandler(private val fragment: PlatformMsgFragment) :
    Function2<MessageAdapter.Item, Int, Unit> {
  public override fun invoke(item: MessageAdapter.Item, position: Int): Unit {
    val webUrl = item.webUrl
    // Null and empty URLs both go to the dialog.
    if (!webUrl.isNullOrEmpty()) {
      com.jallelor.sdk.SdkHelpers.openLink(webUrl, "parse(...)", fragment.navigationManager)
    } else {
      MessageTipsDialog(fragment.requireContext(), item).show()
    }
    if (item.readStatus == 1) {
      fragment.viewModel.markRead(item.id, MessageReadAction(fragment, item, position, 2))
    }
  }
}
