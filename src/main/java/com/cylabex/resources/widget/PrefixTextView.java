/*
 * Shows a colored prefix followed by the label text, built as one ShowText and passed to setText.
 * The prefix, label and prefix color come from XML attributes at inflation. setPrefixText and
 * setTextLabel rebuild the content afterwards.
 */
package com.cylabex.resources.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylabex.sdk.res.R;
import com.cylabex.utils.ShowText;

public class PrefixTextView extends AppCompatTextView {
    /**
     * Default prefix color, replaced by the XML attribute value in readAttributes.
     */
    int prefixColor = Color.parseColor("#DC5656");

    public PrefixTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.kucoin_PrefixTextView);
        String prefix = ta.getString(R.styleable.kucoin_PrefixTextView_kucoin_prefix);
        String text = ta.getString(R.styleable.kucoin_PrefixTextView_kucoin_text);
        prefixColor = ta.getColor(R.styleable.kucoin_PrefixTextView_kucoin_prefix_color,
                Color.parseColor("#DC5656"));
        // Runs before the gravity change and the recycle, while the attributes are still readable.
        setPrefixText(prefix, text);
        setGravity(Gravity.CENTER_VERTICAL);

        ta.recycle();
    }

    public void setPrefixText(String prefix, String text) {
        // A null or empty prefix becomes a bullet followed by a space, so setTextLabel always
        // shows the bullet.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "• ";
        }
        ShowText setSpanText = new ShowText();
        // The label span uses the view's text color at the moment of the call.
        setSpanText.append(prefix, prefixColor).append(text, getCurrentTextColor());
        setText(setSpanText);
    }

    public void setTextLabel(String text) {
        setPrefixText(null, text);
    }

    public PrefixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

}
