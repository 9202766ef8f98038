/*
 * Text view that can mask its text with asterisks, but only when its tag is "hide". setHide
 * changes the hidden state, and setText remembers the last real text so it can show either that
 * text or the mask. Views without that tag act as plain text views.
 */
package com.obvator.poloniex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ShowHideTextView extends AppCompatTextView {
    public boolean hidden;
    public CharSequence lastText;

    public ShowHideTextView(Context context) {
        super(context);
        this.hidden = false;
    }

    public ShowHideTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hidden = false;
    }

    public ShowHideTextView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.hidden = false;
    }

    public void setHide(boolean hide) {
        // Ignored on untagged views. The new state only shows on the next setText call, because
        // this method does not redraw.
        if (getTag() != null && "hide".equals(getTag())) {
            this.hidden = hide;
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        if (getTag() != null && "hide".equals(getTag())) {
            // A null text throws inside this block and the exception is swallowed, so lastText
            // keeps its earlier value.
            try {
                // Remember the real text unless it is the mask itself
                if (!text.equals(this.lastText) && !text.toString().contains("******")) {
                    this.lastText = text;
                }
            } catch (Exception e) {
            }
            super.setText(this.hidden ? "******" : this.lastText, type);
            return;
        }
        super.setText(text, type);
    }
}
