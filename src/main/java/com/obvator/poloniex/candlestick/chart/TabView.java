/*
 * A single tab cell: the inflated item layout gives it a text label and an indicator bar whose
 * visibility follows the view's selected state, with setters for the label, its color and the
 * bar's color.
 */
package com.obvator.poloniex.candlestick.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvator.poloniex.candlestick.R;

/**
 * Tab
 */

public class TabView extends RelativeLayout {
    private TextView tabText;
    private View indicator;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null root, so the item root's XML params are dropped and
        // RelativeLayout's default wrap-content params apply when it is added.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        this.addView(parent);
        tabText = (TextView) findViewById(R.id.tab_text);
        indicator = findViewById(R.id.indicator);
    }

    public void setIndicatorColor(int color) {
        indicator.setBackgroundColor(color);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // INVISIBLE rather than GONE keeps the bar's space, so the tab's height does not change
        // when selection moves.
        indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void setText(String text) {
        tabText.setText(text);
    }

    public void setTextColor(ColorStateList colorStateList) {
        // Null is ignored, leaving the label's current color.
        if (colorStateList != null)
            tabText.setTextColor(colorStateList);
    }
}
