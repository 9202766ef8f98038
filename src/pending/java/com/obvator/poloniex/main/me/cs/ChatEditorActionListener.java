/*
 * Keyboard action listener for the chat input field that reacts only to the IME send action. The
 * text is read from the fragment's binding and handed to sendMessage, and the same field is then
 * read again to be cleared.
 */
package com.obvator.poloniex.main.me.cs;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvator.poloniex.databinding.FragmentChatBinding;

import kotlin.text.StringsKt;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final ChatFragment fragment;

    public ChatEditorActionListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEND) {
            Editable text = ((FragmentChatBinding) fragment.getBinding()).messageInput.getText();
            String message;
            if (text != null) {
                message = text.toString();
            } else {
                message = null;
            }
            // A null Editable becomes an empty string, so StringsKt.A always receives a non-null
            // argument.
            if (message == null) {
                message = "";
            }
            // Only non-blank input is sent; the input field is cleared afterwards
            if (!StringsKt.A(message)) {
                fragment.sendMessage(message);
                Editable input = ((FragmentChatBinding) fragment.getBinding()).messageInput.getText();
                if (input != null) {
                    input.clear();
                }
            }
            // Every send action is consumed, even when nothing was sent, so the editor's default
            // handling does not run.
            return true;
        }
        // Other actions return false and fall through to the default editor handling.
        return false;
    }
}
