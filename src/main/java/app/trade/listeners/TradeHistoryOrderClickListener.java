/*
 * Forwards a click on a trade history row to the TradeHistoryOrderListAdapter. Selector 0 calls
 * the adapter's onItemClick with the order's user id. Any other value calls onStatusClick with the
 * whole CTOrderBean. Callbacks are read at click time and skipped when null, and the click is
 * reported to the Sensors Data helper on every path.
 */
package app.trade.listeners;

import android.view.View;

import com.velrivex.poloniex.domain.model.CTOrderBean;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeHistoryOrderListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

public final class TradeHistoryOrderClickListener implements View.OnClickListener {
    public final int classId;
    public final TradeHistoryOrderListAdapter adapter;
    public final CTOrderBean bean;

    public TradeHistoryOrderClickListener(TradeHistoryOrderListAdapter tradeHistoryOrderListAdapter, CTOrderBean cTOrderBean, int i) {
        this.classId = i;
        this.adapter = tradeHistoryOrderListAdapter;
        this.bean = cTOrderBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        CTOrderBean cTOrderBean = this.bean;
        TradeHistoryOrderListAdapter tradeHistoryOrderListAdapter = this.adapter;
        switch (classId) {
            case 0:
                Function1 onItemClick = tradeHistoryOrderListAdapter.getOnItemClick();
                if (onItemClick != null) {
                    // The user id is read only when a callback exists; a null id is replaced by an
                    // empty string so the callback always receives a String.
                    String userId = cTOrderBean.getUserId();
                    if (userId == null) {
                        userId = "";
                    }
                    onItemClick.invoke(userId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function1 onStatusClick = tradeHistoryOrderListAdapter.getOnStatusClick();
                if (onStatusClick != null) {
                    // The status callback gets the bean itself, unlike the item callback, which
                    // gets only the user id.
                    onStatusClick.invoke(cTOrderBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
