/*
 * Scroll observer shared by two market details screens. It maps a scroll position to a loading
 * flag and forwards it to whatever details listener the owning controller currently exposes. The
 * mode fixed at construction picks which controller type it casts to.
 */
package com.obvator.poloniex.main.nts.markets;

import android.view.View;

public final class MarketDetailsScrollListener implements View.OnScrollChangeListener {
    public final BaseMarketDetailsController controller;
    public final int mode;

    public MarketDetailsScrollListener(BaseMarketDetailsController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MarketDetailsListener marketDetailsListener;
        boolean flag;
        // Mode 0 belongs to the futures details screen, any other mode to the NTS details screen
        switch (this.mode) {
            case 0:
                // The cast fails at runtime if mode 0 is paired with a controller that is not a
                // futures details controller.
                marketDetailsListener = ((FuturesMarketDetailController) this.controller).getMarketDetailsListener();
                if (marketDetailsListener != null) {
                    // A scrollY of 0 sends false and 15 sends true, so only moving away from the
                    // top raises the flag. When there is no listener, the event is dropped.
                    if (scrollY > 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    marketDetailsListener.onLoadingChanged(flag);
                    return;
                }
                return;
            default:
                marketDetailsListener = ((NTSMarketDetailController) this.controller).getMarketDetailsListener();
                if (marketDetailsListener != null) {
                    if (scrollY > 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    marketDetailsListener.onLoadingChanged(flag);
                    return;
                }
                return;
        }
    }
}
