/*
 * A TextView whose text colour comes from the shared OCR configuration's result-content colour,
 * given a grey colour resource as the default. Each of the three constructors applies the same
 * colour after the superclass sets up the view, so XML attributes for colour are overridden.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrodor.identity.ocr.R;
import com.alrodor.identity.platform.utils.CustomConfigUtil;

public class DateTextView extends TextView {
    public DateTextView(Context context) {
        super(context);
        setTextColor(CustomConfigUtil.ocrConfig.getResultInfoContentColor(R.color.identity_ocr_frame_color_999999));
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextColor(CustomConfigUtil.ocrConfig.getResultInfoContentColor(R.color.identity_ocr_frame_color_999999));
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(CustomConfigUtil.ocrConfig.getResultInfoContentColor(R.color.identity_ocr_frame_color_999999));
    }
}
