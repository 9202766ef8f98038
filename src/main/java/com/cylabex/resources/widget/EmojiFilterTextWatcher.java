package com.cylabex.resources.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes emoji (surrogate pairs and other symbol characters) from the field's text while the field's
 * canFilter is on.
 */
final class EmojiFilterTextWatcher implements TextWatcher {

    private final FilterEmojiEditText editText;

    EmojiFilterTextWatcher(FilterEmojiEditText editText, Context context) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!editText.getCanFilter()) {
            return;
        }
        // From the end, so deleting a character does not shift the ones still to be checked.
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                s.delete(i, i + 1);
                i = Math.min(i, s.length());
            }
        }
    }
}
