/*
 * An EditText styled from the shared OCR configuration: its fill, text and hint colours come from
 * the result-content settings, each with a colour resource as the default. Every constructor calls
 * applyStyle after the superclass sets up the view, so these values override XML attributes.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.alrodor.identity.ocr.R;
import com.alrodor.identity.platform.utils.CustomConfigUtil;

public class OcrEditText extends EditText {

    public OcrEditText(Context context) {
        super(context);
        applyStyle();
    }

    public final void applyStyle() {
        Drawable background = getBackground();
        // Only a GradientDrawable background gets its fill recoloured; any other background stays
        // as it is.
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setColor(CustomConfigUtil.ocrConfig.getResultInfoContentBgColor(R.color.identity_ocr_frame_color_F7F7F7));
            setBackground(drawable);
        }
        setTextColor(CustomConfigUtil.ocrConfig.getResultInfoContentColor(R.color.identity_ocr_frame_color_999999));
        // Hint and entered text share the same content colour.
        setHintTextColor(CustomConfigUtil.ocrConfig.getResultInfoContentColor(R.color.identity_ocr_frame_color_999999));

        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setTextDirection(android.view.View.TEXT_DIRECTION_LOCALE);
    }

    public OcrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public OcrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }
}
