/*
 * On each scroll, records whether the chat list sits at its newest message and hides the
 * new-message hint once there.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChatFragmentScrollListener(
    private val fragment: ChatFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Example: with 10 messages and index 9 fully shown, 9 >= 9 gives true; an empty list
        // gives -1 >= -1.
        val lastVisibleItem = fragment.layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItemCount = fragment.chatAdapter.messages.size
        // Auto-scroll only while the last message is fully visible.
        fragment.shouldAutoScroll = lastVisibleItem >= totalItemCount - 1
        if (fragment.shouldAutoScroll) {
            fragment.binding.newMessageHint.visibility = View.GONE
        }
    }
}
