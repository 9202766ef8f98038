/*
 * Routes clicks on an item of the position info adapter to its actions for the item's smart order
 * detail. Variant 0 calls the cancel action, and any other value calls the edit action; each click
 * is then reported to analytics.
 */
package app.tpsl.clicks;

import android.view.View;

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean;
import com.obvator.poloniex.main.futures.trade.tpsl.adapter.PositionTpSlInfoAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PositionTpSlClickListener implements View.OnClickListener {
    /**
     * Only 0 selects cancel; the bean passed to either action is the one captured at construction,
     * not one read from the clicked view.
     */
    public final int variant;

    public final PositionTpSlInfoAdapter adapter;

    public final SmartOrderDetailBean bean;

    public PositionTpSlClickListener(PositionTpSlInfoAdapter adapter, SmartOrderDetailBean bean, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                {
                    adapter.getCancelAction().invoke(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            default:
                {
                    adapter.getEditAction().invoke(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
        }
    }
}
