/*
 * Edit text that registers an EmojiFilterTextWatcher on itself as soon as it is constructed, and
 * carries a canFilter flag, true by default, that other code can read and change.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FilterEmojiEditText extends AppCompatEditText {

    private boolean canFilter = true;

    public FilterEmojiEditText(Context context) {
        super(context);
        initEmojiFilter();
    }

    public FilterEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmojiFilter();
    }

    public FilterEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEmojiFilter();
    }

    private void initEmojiFilter() {
        // Added in every constructor, so a subclass that adds its own watchers gets them after
        // this one.
        this.addTextChangedListener(new EmojiFilterTextWatcher(this, getContext()));
    }

    public boolean getCanFilter() {
        return canFilter;
    }

    public void setCanFilter(boolean canFilter) {
        this.canFilter = canFilter;
    }
}
