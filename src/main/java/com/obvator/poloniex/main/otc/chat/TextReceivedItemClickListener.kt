/*
 * Handles the copy bubble menu for a received text message: choosing entry 0 copies that message's
 * content through the adapter, using the holder's view context.
 */
package com.obvator.poloniex.main.otc.chat

import com.velrivex.design.view.BubbleMenuView
import com.velrivex.poloniex.domain.model.otc.OtcChat

class TextReceivedItemClickListener(
    private val adapter: OtcChatAdapter,
    private val holder: OtcChatAdapter.TextReceivedViewHolder,
    private val chat: OtcChat
) : BubbleMenuView.OnItemClickedListener{
    override fun onItemClicked(index: Int) {
        if (index == 0) adapter.copyText(
            holder.itemView.context,
            chat.chatContent
        )
    }
}
