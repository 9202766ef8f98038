/*
 * A TextView that can mask its text with six asterisks, but only while its tag equals "hide". In
 * that mode setText remembers the last real text in hiddenText and shows either that text or the
 * mask, depending on hidden.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ShowHideTextView extends AppCompatTextView {
    private boolean hidden = false;
    private CharSequence hiddenText;

    private void rememberText(CharSequence text) {
        try {
            // The mask and repeated values are not remembered, so showing the mask again keeps the
            // real text; a null text throws, and the exception is ignored.
            if (!text.equals(hiddenText) && !text.toString().contains("******")) {
                hiddenText = text;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    private boolean isHideMode() {
        return getTag() != null && "hide".equals(getTag());
    }

    /**
     * Ignored outside hide mode; the display changes only on the next setText call.
     */
    public void setHide(boolean hidden) {
        if (isHideMode()) {
            this.hidden = hidden;
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (isHideMode()) {
            rememberText(text);
            // When not hidden, this mode shows hiddenText rather than the argument.
            super.setText(hidden ? "******" : hiddenText, type);
        } else {
            super.setText(text, type);
        }
    }

    public ShowHideTextView(Context context) {
        super(context);
    }

    public ShowHideTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowHideTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
