/*
 * A WebView that overlays a horizontal ProgressBar, 8 pixels tall and tinted with the primary
 * color, along its top edge. A ProgressChromeClient installed in init feeds page load progress
 * into the bar and hides it at 100. onScrollChanged moves the bar by the scroll offset so it stays
 * at the top of the visible area. Calling setWebChromeClient elsewhere replaces this client, and
 * the bar then stops updating.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cylabex.sdk.res.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        progressBar = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 8);
        progressBar.setLayoutParams(layoutParams);
        // SRC_ATOP keeps the drawable's shape and replaces its color with the primary color.
        progressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);

        addView(progressBar);
        //新建一个ChromeClient，提供进度通知
        ProgressChromeClient chromeClient = new ProgressChromeClient();
        chromeClient.progressBar = progressBar;
        setWebChromeClient(chromeClient);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * 滚动时让进度条保持在可见区域顶部
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView is an AbsoluteLayout, so the bar is placed by x and y; setting them to the
        // scroll offset pins it to the visible top-left.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Static, with the bar handed over through a field in init, so it holds no reference to the
     * WebView.
     */
    public static class ProgressChromeClient extends WebChromeClient {
        //进度条

        private ProgressBar progressBar;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden at 100; any lower value shows the bar again, so the next page load reveals it
            // without extra calls.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);//加载完网页进度条消失
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
