/*
 * Forwards clicks on a ValnoVia list row to the adapter's callbacks, chosen by mode. Mode 0 sends
 * the item to onItemClick, mode 1 sends it to onDetailClick, and any other value sends the item's
 * symbol to onSymbolClick. Callback fields are read at click time, and every branch ends by
 * tracking the click.
 */
package valnovia;

import android.view.View;

import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction;
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaListAdapter;
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ValnoViaListClickListener implements View.OnClickListener {
    public final int mode;

    public final ValnoViaListAdapter adapter;

    public final ValnoViaListItem item;

    public ValnoViaListClickListener(ValnoViaListAdapter valnoViaListAdapter, ValnoViaListItem valnoViaListItem, int i) {
        this.mode = i;
        this.adapter = valnoViaListAdapter;
        this.item = valnoViaListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SwitchActionFunction onItemClick = this.adapter.onItemClick;
                // Skipped when no listener is set; the click is tracked either way.
                if (onItemClick != null) {
                    onItemClick.invoke(this.item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                SwitchActionFunction onDetailClick = this.adapter.onDetailClick;
                if (onDetailClick != null) {
                    onDetailClick.invoke(this.item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                // Unlike the two branches above, this callback has no null check, so it must be
                // set before the row is clicked.
                this.adapter.onSymbolClick.invoke(this.item.symbol);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
