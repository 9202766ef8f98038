/*
 * A TextView for result titles that, in every constructor, takes locale-based text direction,
 * start alignment and the configured result-title colour. applyStyle runs after the superclass
 * constructor, so it overrides any matching XML attributes.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrodor.identity.ocr.R;
import com.alrodor.identity.platform.config.OCRConfig;
import com.alrodor.identity.platform.utils.CustomConfigUtil;

/**
 * 文本内容标题
 */
public class OcrContentTitleView extends TextView {

    public OcrContentTitleView(Context context) {
        super(context);
        applyStyle();
    }

    /**
     * Start alignment follows the text direction, so titles line up on the right in right-to-left
     * locales.
     */
    public final void applyStyle() {
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        OCRConfig config = CustomConfigUtil.ocrConfig;
        int defaultColor = R.color.identity_ocr_frame_color_333333;
        setTextColor(config.getResultInfoTitleColor(defaultColor));
    }

    public OcrContentTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public OcrContentTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }
}
