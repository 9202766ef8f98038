/*
 * When a popup is dismissed, stores true under the key kline_time_cycle_guide in shared
 * preferences. caseId 0 writes through the futures controller's getPreferences, and any other
 * value writes through NTSMarketDetailController's getSharedPrefs.
 */
package com.obvator.poloniex.main.nts.markets;

import android.content.SharedPreferences;
import android.widget.PopupWindow;

import com.obvator.poloniex.main.mvvmbase.BaseMvvmController;

public final class KlineGuideDismissListener implements PopupWindow.OnDismissListener {
    public final int caseId;
    public final BaseMarketDetailsController controller;

    public KlineGuideDismissListener(BaseMarketDetailsController baseMarketDetailsController, int caseId) {
        this.caseId = caseId;
        this.controller = baseMarketDetailsController;
    }

    @Override
    public final void onDismiss() {
        int i;
        switch (this.caseId) {
            case 0:
                // controller must be of the class cast for its caseId; otherwise
                // ClassCastException is thrown and nothing is stored.
                BaseMvvmController futuresMarketDetailController = (FuturesMarketDetailController) controller;
                i = FuturesMarketDetailController.USDT;
                SharedPreferences.Editor edit = futuresMarketDetailController.getPreferences().edit();
                edit.putBoolean("kline_time_cycle_guide", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so onDismiss does not block.
                edit.apply();
                return;
            default:
                NTSMarketDetailController nTSMarketDetailController = (NTSMarketDetailController) controller;
                int i2 = NTSMarketDetailController.USD;
                SharedPreferences.Editor edit2 = nTSMarketDetailController.getSharedPrefs().edit();
                edit2.putBoolean("kline_time_cycle_guide", true);
                edit2.apply();
                return;
        }
    }
}
