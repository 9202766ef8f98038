/*
 * Handles clicks on the web view's navigation controls, with one listener class serving two
 * buttons that are told apart by type, and reports each click to the analytics auto-tracker after
 * acting.
 */
package com.obvator.poloniex.main.webview;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WebViewClickListener implements View.OnClickListener {
    // 0 goes back unless the page handles it, any other value closes the page
    public final int type;
    public final WebViewFragment fragment;

    public WebViewClickListener(WebViewFragment webViewFragment, int type) {
        this.type = type;
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // handleBackPress gets the first chance, and only a false result makes the
                // fragment go back itself.
                if (!this.fragment.handleBackPress()) {
                    this.fragment.goBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Sets the handled flag before goBack runs; with type 0 the flag is left as it
                // was.
                this.fragment.setBackPressHandled(true);
                this.fragment.goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
