/*
 * Builds a password field from a ClearEditText on the left with weight 3 and a 40dp eye icon on
 * the right. The field starts masked. Each icon click that ClickUtils does not flag as a fast
 * click flips passwordVisible, swaps the icon, and switches the transformation between masked and
 * plain text while keeping the cursor at the end. setNumberPwd switches the keyboard between
 * numeric and text password input.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;
import com.cylabex.utils.ClickUtils;

import java.lang.reflect.Field;

public class PasswordToggleView extends LinearLayout implements View.OnClickListener {
    private ClearEditText passwordEditText;
    private ImageView toggleIcon;
    /**
     * Starts false to match the masked input type set in init; only onClick changes it.
     */
    private boolean passwordVisible = false;

    private void init() {
        setOrientation(HORIZONTAL);
        passwordEditText = new ClearEditText(getContext());
        passwordEditText.setCanFilter(false);
        passwordEditText.setBackground(null);
        passwordEditText.setSingleLine();
        passwordEditText.setTextSize(16);
        // Must run after passwordEditText is created, since setTextDraw writes into that view.
        setTextDraw(R.drawable.shape_primary_cursor);
        passwordEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.emphasis));
        passwordEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.emphasis24));
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Applied after the password input type, because a password variation makes the text view
        // switch to a monospace face.
        passwordEditText.setTypeface(Typeface.SANS_SERIF);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 3);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(passwordEditText, params);

        toggleIcon = new ImageView(getContext());
        toggleIcon.setPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F));
        // A fixed 40dp width, so the edit text's weight takes all the remaining width.
        LayoutParams params2 = new LayoutParams(SizeUtils.dp2px(40.0F), LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        addView(toggleIcon, params2);
        toggleIcon.setOnClickListener(this);
        toggleIcon.setImageResource(passwordVisible ? R.mipmap.icon_pwd_visible : R.mipmap.kucoin_icon_invisible_dark);
    }

    private void setTextDraw(@DrawableRes int drawable) {
        try {
            // Writes the TextView's private cursor-resource field by reflection; if that fails for
            // any reason, the exception is ignored and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(passwordEditText, drawable);
        } catch (Exception ignored) {
        }
    }

    public ClearEditText getEditText() {
        return passwordEditText;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick flags are dropped, so one burst of taps cannot toggle
        // the field twice.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        passwordVisible = !passwordVisible;
        toggleIcon.setImageResource(passwordVisible ? R.mipmap.icon_pwd_visible : R.mipmap.kucoin_icon_invisible_dark);
        if (!passwordVisible) {
            // 文字隐藏
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // 文字显示
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // 光标置于文字末尾
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    public PasswordToggleView(Context context) {
        super(context);
        init();
    }

    public PasswordToggleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordToggleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNumberPwd(boolean numPwd) {
        if (numPwd) {
            // Both branches keep the password variation; only the keyboard class changes.
            passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
