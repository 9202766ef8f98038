package com.obvator.poloniex.main.nts.markets;

import android.view.View;

import com.obvator.poloniex.candlestick.chart.base.ChildType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function3;

/**
 * Per-item click handler that holds the item's type and position plus a shared adapter and
 * callback.
 */
public final class IndicatorClickListener implements View.OnClickListener {
    public final int position;
    public final ChildType childType;
    public final IndicatorSubAdapter adapter;
    public final Function3 callback;

    public IndicatorClickListener(ChildType childType, IndicatorSubAdapter adapter, Function3 callback, int position) {
        this.childType = childType;
        this.adapter = adapter;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChildType chooseType;

        ChildType chooseType2;
        chooseType = this.childType;
        // Clicking the already selected type clears the selection
        if(chooseType == this.adapter.getSelectedType()) {
            chooseType2 = ChildType.NONE;
        }
        else {
            chooseType2 = chooseType;
        }
        Function3 callback3 = this.callback;
        if(callback3 != null) {
            // Arguments are the clicked type, its position, and the resulting selection, which is
            // NONE when deselecting. The adapter's selectedType is not changed here.
            callback3.invoke(chooseType, this.position, chooseType2);
        }
        // Click tracking runs even when no callback is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
