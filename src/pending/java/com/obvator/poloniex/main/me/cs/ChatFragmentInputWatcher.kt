/*
 * Switches the send button icon between its idle and enabled drawables as the chat input changes;
 * only afterTextChanged acts.
 */
package com.obvator.poloniex.main.me.cs

import android.text.Editable
import android.text.TextWatcher
import com.obvator.poloniex.R

class ChatFragmentInputWatcher(
    private val fragment: ChatFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null, empty or whitespace-only text, such as three spaces, counts as nothing to send and
        // shows the idle icon.
        if (s.isNullOrBlank()) {
            fragment.binding.sendButton.setImageResource(R.drawable.ic_send_msg)
        } else {
            fragment.binding.sendButton.setImageResource(R.drawable.ic_send_msg_enable)
        }
    }
}
