/*
 * Maps a click on one of the Brilavo home list's views to the matching no-argument callback on the
 * adapter, chosen by the mode given at construction. Modes 0 through 5 each select their own
 * callback, and every other value falls through to the top callback. After the callback returns,
 * the click is reported to Sensors Data.
 */
package brilavo;

import android.view.View;

import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class BrilavoHomeClickListener implements View.OnClickListener {
    public final int mode;

    public final BrilavoHomeListAdapter adapter;

    public BrilavoHomeClickListener(BrilavoHomeListAdapter brilavoHomeListAdapter, int i) {
        this.mode = i;
        this.adapter = brilavoHomeListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // No null check guards these callback fields, so each one must be non-null before
                // a click; a null one throws before tracking runs.
                this.adapter.onMoreClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                this.adapter.onPointsExchangeClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                this.adapter.onMyPointsTitleClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                this.adapter.onRedeemedRewardsClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                this.adapter.onRedeemClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                this.adapter.onRewardsDetailClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Mode 6, or any other value not listed above, ends here.
            default:
                this.adapter.onTopClick.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
