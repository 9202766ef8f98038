/*
 * A numeric entry field between a minus and a plus button, where each click moves the value by the
 * configured step and then focuses the field. The field's text is the only store of the value:
 * getValue parses it, and setValue writes it back truncated to the precision, with zero shown as
 * empty text. configure sets the step, precision, input type and digit filter, and makes the step
 * the increment used when focus is lost. On focus loss, dispatchFocusChange first notifies any
 * inner listener and then cuts the value back to an integer count of increments.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;
import com.cylabex.utils.DecimalInputFilter;
import com.cylabex.utils.DecimalMath;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 交易输入框控件
 */
public class TradeInputEditor extends FrameLayout {
    /**
     * Assigned by ButterKnife.bind through TradeInputEditor_ViewBinding, which writes these
     * package-private fields directly and sets them back to null on unbind.
     */
    @BindView(R.id.et_trade_input)
    FilterEmojiEditText etTradeInput;

    @BindView(R.id.iv_trade_add)
    ImageView ivTradeAdd;

    @BindView(R.id.iv_trade_sub)
    ImageView ivTradeSub;

    /**
     * The unit that the value is truncated to a multiple of on focus loss, where 0 turns that off;
     * configure sets it to the step, and setEnsureIncrement can override it.
     */
    private double ensureIncrement;
    private OnFocusChangeListener innerFocusListener;

    /**
     * Decimal places kept by formatValue; extra digits are dropped, not rounded.
     */
    private int precision = 8;
    /**
     * Amount the plus and minus buttons add or take away; it stays 0 until configure receives a
     * different value.
     */
    private double step;

    public TradeInputEditor(@NonNull Context context) {
        this(context, null);
    }

    public TradeInputEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeInputEditor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = View.inflate(context, R.layout.kucoin_include_trade_input_editor, this);
        // Views must be bound before readAttributes, which styles etTradeInput and resizes both
        // buttons.
        ButterKnife.bind(this, rootView);

        readAttributes(context, attrs);

        etTradeInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etTradeInput.setOnFocusChangeListener(this::onFocusChanged);
        rootView.findViewById(R.id.iv_trade_sub).setOnClickListener(this::onSubClick);
        rootView.findViewById(R.id.iv_trade_add).setOnClickListener(this::onAddClick);
    }

    private void addStep() {
        this.setValue(DecimalMath.add(this.getValue(), this.step));
        this.focusInput();
    }

    /**
     * Starting from String.valueOf uses the short decimal text of the double; truncation, zero
     * stripping and toPlainString then give, for example, "100" for 100.0 instead of 1E+2, and
     * "1.23456789" for 1.234567891 at precision 8.
     */
    private String formatValue(final double val) {
        return new BigDecimal(String.valueOf(val))
                .setScale(precision, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();
    }

    private void onAddClick(View v) {
        addStep();
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        dispatchFocusChange(hasFocus);
    }

    private void onSubClick(View v) {
        subStep();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.kucoin_TradeInputEditor);

        String hint = a.getString(R.styleable.kucoin_TradeInputEditor_kucoin_tie_hint);
        int hintColor = a.getColor(R.styleable.kucoin_TradeInputEditor_kucoin_tie_hint_color, ContextCompat.getColor(context, R.color.emphasis24));
        int textSize = a.getDimensionPixelSize(R.styleable.kucoin_TradeInputEditor_kucoin_tie_text_size, SizeUtils.sp2px(12.0F));
        int textColor = a.getColor(R.styleable.kucoin_TradeInputEditor_kucoin_tie_text_color, ContextCompat.getColor(context, R.color.emphasis));
        Drawable background = a.getDrawable(R.styleable.kucoin_TradeInputEditor_kucoin_tie_background);

        int buttonWidth = a.getDimensionPixelSize(R.styleable.kucoin_TradeInputEditor_kucoin_tie_btn_width, SizeUtils.dp2px(32.0F));

        a.recycle();

        etTradeInput.setHint(hint);
        etTradeInput.setHintTextColor(hintColor);
        etTradeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        etTradeInput.setTextColor(textColor);
        if(background != null) {
            etTradeInput.setBackground(background);
        } else {
            etTradeInput.setBackground(ContextCompat.getDrawable(context, R.color.emphasis8));
        }

        ViewGroup.LayoutParams subLayoutParams = ivTradeSub.getLayoutParams();
        subLayoutParams.width = buttonWidth;
        ivTradeSub.setLayoutParams(subLayoutParams);

        ViewGroup.LayoutParams addLayoutParams = ivTradeAdd.getLayoutParams();
        addLayoutParams.width = buttonWidth;
        ivTradeAdd.setLayoutParams(addLayoutParams);
    }

    private void subStep() {
        final double val = this.getValue();
        // At zero the minus button does nothing, and does not even focus the field.
        if (val == 0) {
            return;
        }
        // Clamped at 0 so the value never goes negative; for example, 0.05 with step 0.1 gives 0,
        // which setValue shows as empty text.
        this.setValue(Math.max(0, DecimalMath.subtract(val, this.step)));
        this.focusInput();
    }

    /**
     * 获取输入框并获取焦点
     */
    private void focusInput() {
        etTradeInput.setFocusable(true);
        etTradeInput.setFocusableInTouchMode(true);
        etTradeInput.requestFocus();
    }

    public void dispatchFocusChange(boolean hasFocus) {
        // The inner listener runs before the truncation below, so it sees the value as typed.
        if (this.innerFocusListener != null) {
            this.innerFocusListener.onFocusChange(this.etTradeInput, hasFocus);
        }
        if (this.etTradeInput == null || this.ensureIncrement == 0.0) {
            return;
        }
        // Only used to test for zero; a disabled editor reads as 0, so its text is never changed
        // here.
        BigDecimal temp = new BigDecimal(String.valueOf(this.getValue()));
        // On focus loss, round the value down to a whole multiple of the increment
        if (!hasFocus && temp.doubleValue() != 0.0) {
            // For example, 1.237 with increment 0.01 gives a quotient of 123.7, longValue drops
            // the fraction to 123, and multiplying back gives 1.23.
            this.setValue(DecimalMath.multiply((new BigDecimal(String.valueOf(DecimalMath.divide(this.getValue(), this.ensureIncrement)))).longValue(), this.ensureIncrement));
        }
    }

    public EditText getEditText() {
        return this.etTradeInput;
    }

    public double getValue() {
        // A disabled editor reports 0 whatever its text.
        if(!isEnabled()) {
            return 0;
        }

        String valueStr = etTradeInput.getText().toString();
        if(!TextUtils.isEmpty(valueStr)) {
            // Text that is not a number, such as a lone ".", is logged and read as 0.
            try {
                BigDecimal value = new BigDecimal(valueStr);
                return value.doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
                return 0.0D;
            }
        } else {
            return 0.0D;
        }
    }

    public void configure(double step, int precision) {
        // Precision is stored on every call, but when the step is unchanged the input type and
        // filter stay as an earlier call set them.
        this.precision = precision;

        if (this.step == step) {
            return;
        }

        this.step = step;
        // Also resets the increment, replacing any value given earlier to setEnsureIncrement.
        this.ensureIncrement = step;

        if (precision <= 0) {
            this.etTradeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            this.etTradeInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        InputFilter[] inputFilter = new InputFilter[]{new DecimalInputFilter(precision)};
        this.etTradeInput.setFilters(inputFilter);
    }

    public void setEnsureIncrement(double val) {
        this.ensureIncrement = val;
    }

    public void setHint(CharSequence hint) {
        this.etTradeInput.setHint(hint);
    }

    public void setInnerFocusChangeListener(View.OnFocusChangeListener listener) {
        this.innerFocusListener = listener;
    }

    public void setValue(double val) {
        if(etTradeInput == null) {
            return;
        }
        // Zero shows as empty text, which leaves the hint visible.
        if (val == 0.0D) {
            etTradeInput.setText("");
        } else {
            String b = formatValue(val);
            etTradeInput.setText(b);
            etTradeInput.setSelection(etTradeInput.getText().length());
        }
    }
}
