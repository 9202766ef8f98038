/*
 * Text view with the same top alignment: on each size change it offsets the bounds of the left
 * compound drawable so the drawable lines up with the first line of wrapped text rather than the
 * centre of the block.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AlignTopTextView extends AppCompatTextView {

    public AlignTopTextView(Context context) {
        this(context, null);
    }

    public AlignTopTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTopTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setLeftDrawables(Drawable leftDrawable) {
        // Integer arithmetic, left to right: 2 lines of 30px give -60/2 + 15 = -15, so the icon
        // moves up by half a line.
        int top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
        int bottom = top + leftDrawable.getIntrinsicHeight();
        leftDrawable.setBounds(0, top, leftDrawable.getIntrinsicWidth(), bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (getCompoundDrawables()[0] != null) {
            setLeftDrawables(getCompoundDrawables()[0]);
        }
        // Re-setting the unchanged drawables lets the view take up the bounds just computed.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
    }
}
