/*
 * Navigation bar that inflates a quote title into its view stub and shows a pair name, last price
 * and change rate. The constructor resolves three colours from styled attributes.
 * onViewStubContentInflated stores the title's text views, and updateQuote and setCoinPairs write
 * to them, so those methods depend on the views having been stored first. updateQuote colours the
 * rate by its sign through pickChangeColor.
 */
package com.cylabex.kumex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.cylabex.data.rate.DecimalUtils;
import com.cylabex.kumex.R;
import com.cylabex.resources.widget.NavigationBar;
import com.cylabex.utils.ChangeRateFormatter;

import java.math.RoundingMode;

public class QuotesNavigationBar extends NavigationBar {

    @ColorInt
    private int tealColor;
    @ColorInt
    private int redColor;
    @ColorInt
    private int normalColor;

    TextView coinPairsView;

    TextView dealPriceView;

    TextView changeRateView;

    View rootView;

    public QuotesNavigationBar(Context context) {
        this(context, null);
    }

    public QuotesNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.cylabex.kumex.R.styleable.QuotesNavigationBar, R.attr.kucoin_quote_navbar_style, R.style.BKuMEX_QuotesNavBar);
        try {
            tealColor = a.getColor(com.cylabex.kumex.R.styleable.QuotesNavigationBar_tealTextColor, 0xff00ff00);
            redColor = a.getColor(com.cylabex.kumex.R.styleable.QuotesNavigationBar_redTextColor, 0xffff0000);
            normalColor = a.getColor(com.cylabex.kumex.R.styleable.QuotesNavigationBar_normalTextColor, 0xff888888);
        } finally {
            // Recycled in finally so the array is released even if a lookup throws.
            a.recycle();
        }
    }

    @ColorInt
    private int pickChangeColor(double value) {
        // Zero and NaN both fail these tests and get the normal colour.
        if (value > 0f) return tealColor;
        if (value < 0f) return redColor;
        return normalColor;
    }

    @Override
    protected void initView() {
        super.initView();
        viewStup.inflate();

    }

    @Override
    protected void onViewStubContentInflated(View contentView) {
        rootView = contentView;
        coinPairsView = contentView.findViewById(R.id.tv_coinpairs);
        dealPriceView = contentView.findViewById(R.id.tv_deal_price);
        changeRateView = contentView.findViewById(R.id.tv_change_rate);
    }

    @Override
    public int getViewStubLayoutId() {
        return R.layout.bkumex_quotes_navigationbar_title;
    }

    public TextView getmCoinPairsView() {
        return coinPairsView;
    }

    @SuppressLint("SetTextI18n")
    public void updateQuote(int scale, double last, Double changeRate) {
        // Formatting is requested with RoundingMode.DOWN, truncation toward zero, at scale digits.
        String dealText = DecimalUtils.format(last, RoundingMode.DOWN, scale, false, false, false, false, "0");
        dealPriceView.setText(dealText);
        dealPriceView.setTextColor(getResources().getColor(R.color.emphasis));

        // Only positive rates get a "+" prefix: 1.5 shows with "+", while 0 shows with no sign
        // added.
        String rateStr = (changeRate > 0 ? "+" : "") + ChangeRateFormatter.INSTANCE.format(changeRate, 2);
        changeRateView.setText(rateStr);

        int color = pickChangeColor(changeRate);
        changeRateView.setTextColor(color);
    }

    public void setCoinPairs(CharSequence coinPairs) {
        coinPairsView.setText(coinPairs);
    }

    public void setIcon(int resId) {
        // Looked up in the base bar's own hierarchy, not in the inflated title.
        ImageView arrowBack = super.findViewById(R.id.m_iv_navigation_back);
        arrowBack.setImageResource(resId);
    }
}
