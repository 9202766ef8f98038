/*
 * Builds a fixed-length numeric PIN entry. A one-pixel-wide EditText holds the real input, and
 * passwordLength TextView cells show one dot per entered digit. Tapping the layout focuses that
 * EditText and raises the soft keyboard. Focus changes repaint the cell borders. Each text change
 * redraws every cell and fires completeCallback once the length reaches passwordLength. The
 * EditText is child 0, so the cells are children 1 to passwordLength, and every cell loop depends
 * on that shift.
 */
package com.cylabex.resources.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class PassWordGridView extends LinearLayout {
    /**
     * Read by init for both the length filter and the cell count, so it must be set before init
     * runs.
     */
    private int passwordLength = 6;
    private EditText passwordInput;
    private boolean focusShape = true;
    private Consumer<String> completeCallback;

    @SuppressLint("CheckResult")
    private void init() {
        passwordInput = new EditText(getContext());
        passwordInput.setTextSize(12);
        passwordInput.setLayoutParams(new FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.WRAP_CONTENT));
        // 隐藏输入框的光标
        passwordInput.setCursorVisible(false);
        // 隐藏输入框的背景
        passwordInput.setBackgroundDrawable(null);
        // The password variation keeps the real digits masked inside the narrow EditText as well.
        passwordInput.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        addView(passwordInput);
        // 限制输入框的长度
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        // A click anywhere on the row goes to showKeyboard, because the real input is too narrow
        // to tap.
        setOnClickListener(this::showKeyboard);
        // 根据密码长度初始化格子
        for (int i = 0; i < passwordLength; i++) {
            TextView inputView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.kucoin_view_single_pwd_editext, null);
            // A weight of 1 shares the row width among the cells; every cell except the last gets
            // a 10dp right margin.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
            inputView.setWidth((this.getWidth() - SizeUtils.dp2px(50.0F)) / 6);
            if (i != passwordLength - 1) {
                params.setMargins(0, 0, SizeUtils.dp2px(10.0F), 0);
            }
            this.addView(inputView, params);
        }
        // 设置获取焦点时的border
        passwordInput.setOnFocusChangeListener(this::updateBorders);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Position 0 maps to child 1. Cells up to the text length show a dot and the
                // rest are cleared, so every cell is redrawn on each change.
                for (int i = 1; i <= passwordLength; i++) {
                    TextView currentView = (TextView) PassWordGridView.this.getChildAt(i);
                    currentView.setText(i <= s.length() ? "●" : "");
                }
                // Fires on every change that leaves exactly passwordLength characters, and the
                // length filter blocks anything longer; exceptions thrown by the consumer are
                // printed and swallowed.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == passwordLength && completeCallback != null) {
                        try {
                            completeCallback.accept(s.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 弹出输入法
     */
    private void showKeyboard(View v) {
        // The keyboard is requested only when focus was actually granted, and a null
        // InputMethodManager is skipped.
        if (passwordInput.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 更新边框
     */
    private void updateBorders(View view, boolean hasFocus) {
        // With focusShape false, the cells keep whatever background setBorderBackground or the
        // inflated layout gave them.
        if (!focusShape) {
            return;
        }
        // Starts at 1 to skip the hidden EditText.
        for (int i = 1; i < this.getChildCount(); i++) {
            this.getChildAt(i)
                    .setBackgroundResource(hasFocus ? R.drawable.shape_editext_border_green_2r : R.drawable.shape_edittext_border_background_with_error);
        }
    }

    public PassWordGridView(@NonNull Context context) {
        super(context);
        init();
    }

    public PassWordGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PassWordGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InitialValueObservable<CharSequence> getSubject() {
        // Returns a new observable over the hidden input on each call; as an
        // InitialValueObservable it emits the current text first on subscribe.
        return RxTextView.textChanges(passwordInput);
    }

    public String getPwd() {
        return passwordInput.getText().toString();
    }

    public void setBorderBackground(@DrawableRes int bg) {
        // When focusShape is true, the next focus change overwrites this background.
        for (int i = 1; i < getChildCount(); i++) {
            this.getChildAt(i).setBackgroundResource(bg);
        }
    }

    /**
     * The consumer receives the full text once its length reaches passwordLength.
     */
    public void setCompleteCallBack(Consumer<String> completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setFocusShape(boolean focusShape) {
        this.focusShape = focusShape;
    }

}
