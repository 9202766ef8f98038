/*
 * Forwards clicks on a futures position-history row to callbacks held by the adapter. Mode 0
 * passes the whole record to the search callback, and any other mode passes only the record's
 * symbol to the symbol callback. Callbacks are fetched from the adapter at click time, so ones set
 * after the listener was created still apply. A callback that is absent is skipped.
 */
package valnovia;

import android.view.View;

import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction;
import com.velrivex.poloniex.domain.model.PositionHistoryRecord;
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryCallback;
import com.obvator.poloniex.main.futures.record.adapter.FuturePositionHistoryAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FuturePositionHistoryClickListener implements View.OnClickListener {
    public final int mode;

    public final FuturePositionHistoryAdapter adapter;

    /**
     * Record fixed when the listener is created; clicks always report this record.
     */
    public final PositionHistoryRecord record;

    public FuturePositionHistoryClickListener(FuturePositionHistoryAdapter futurePositionHistoryAdapter, PositionHistoryRecord positionHistoryRecord, int i) {
        this.mode = i;
        this.adapter = futurePositionHistoryAdapter;
        this.record = positionHistoryRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SwitchActionFunction onItemClick = this.adapter.getSearchCallback();
                // A null callback means no listener is registered, and the click is still tracked.
                if (onItemClick != null) {
                    onItemClick.invoke(this.record);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                FuturePositionHistoryCallback onSymbolClick = this.adapter.getCallback();
                if (onSymbolClick != null) {
                    onSymbolClick.invoke(this.record.getSymbol());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
