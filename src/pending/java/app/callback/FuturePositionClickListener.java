/*
 * Routes no-argument taps from the position list's view holders to the adapter's callback fields
 * by index, then records the view click for autotracking.
 */
package app.callback;

import android.view.View;

import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

// 仓位列表中各个 ViewHolder 的无参点击回调
public final class FuturePositionClickListener implements View.OnClickListener {

    /**
     * 0 is no-futures, 1 notice, 2 tip and 3 help; every other value, negatives included, reaches
     * the switch handler.
     */
    public final int index;
    public final FuturePositionAdapter adapter;

    public FuturePositionClickListener(FuturePositionAdapter futurePositionAdapter, int index) {
        this.index = index;
        this.adapter = futurePositionAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The callback fields are read at click time, so the handlers the adapter holds then are
        // the ones run; none is null-checked, so each must be set before a tap.
        FuturePositionAdapter adapter = this.adapter;
        int index = this.index;
        if (index == 0) {
            adapter.onNoFutureClick.invoke();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (index == 1) {
            adapter.onPositionNoticeClick.invoke();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (index == 2) {
            adapter.onPositionTipClick.invoke();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (index == 3) {
            adapter.onPositionHelpClick.invoke();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            adapter.onSwitchClick.invoke();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
