/*
 * Emoji-filtering edit text that shows a clear icon in the right compound slot while it has focus
 * and non-empty text, and empties the text when that icon is tapped. A text watcher and a focus
 * listener, both installed at construction, keep the icon in step. The touch handler acts only
 * while the right slot holds a drawable. Its own focus listener slot is taken, so other code
 * receives focus changes through setInnerFocusChangeListener.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;

/**
 * 抽取文本清除功能
 */
public class ClearEditText extends FilterEmojiEditText {

    private View.OnFocusChangeListener innerFocusChangeListener;

    public ClearEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Exact match only: numberDecimal also carries a flag bit, so it is not equal and still
        // gets the icon. The check sees the input type applied from XML by the superclass
        // constructor.
        if (getInputType() == InputType.TYPE_CLASS_NUMBER) {
            return;
        }

        Drawable clearIcon = getResources().getDrawable(R.mipmap.icon_editext_clear);
        // setCompoundDrawables draws with the bounds as given, so they must be set first.
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        setCompoundDrawablePadding(SizeUtils.dp2px(5f));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Clears the top, right and bottom slots; only the left drawable is kept.
                    setCompoundDrawables(getCompoundDrawables()[0], null, null, null);
                } else if (hasFocus()) {
                    setCompoundDrawables(getCompoundDrawables()[0], null, clearIcon, null);
                }
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            handleFocusChange(clearIcon, v, hasFocus);
        });
    }

    private void handleFocusChange(Drawable clearIcon, View v, boolean hasFocus) {
        if (innerFocusChangeListener != null && v != null) {
            innerFocusChangeListener.onFocusChange(v, hasFocus);
        }
        if (hasFocus && !TextUtils.isEmpty(getText())) {
            setCompoundDrawables(getCompoundDrawables()[0], null, clearIcon, null);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the left edge of the right drawable and its gap to the
                // inner padding edge: width 300, padding 10, icon 24 and gap 5 give 261 < x < 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setInnerFocusChangeListener(OnFocusChangeListener listener) {
        this.innerFocusChangeListener = listener;
    }
}
