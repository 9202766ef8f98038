/*
 * Sends a click on an OTC order row to the OtcOrderListAdapter. Selector 0 calls its order-click
 * action, and any other value calls its merchant-click action, each with the OtcOrderListBean
 * captured at construction. The actions are fetched from the adapter at click time, a null action
 * is skipped, and the click is always reported to the Sensors Data auto-track helper afterwards.
 */
package app.otc.listeners;

import android.view.View;

import com.velrivex.poloniex.domain.model.OtcOrderListBean;
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback;
import com.obvator.poloniex.main.otc.home.adatper.OtcOrderListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OtcOrderClickListener implements View.OnClickListener {
    /**
     * 0 selects the order action; 1 or any other value selects the merchant action.
     */
    public final int classId;
    public final OtcOrderListAdapter adapter;
    public final OtcOrderListBean bean;

    public OtcOrderClickListener(OtcOrderListAdapter otcOrderListAdapter, OtcOrderListBean otcOrderListBean, int i) {
        this.classId = i;
        this.adapter = otcOrderListAdapter;
        this.bean = otcOrderListBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        OtcOrderListBean otcOrderListBean = this.bean;
        OtcOrderListAdapter otcOrderListAdapter = this.adapter;
        switch (classId) {
            case 0:
                MultiActionCallback orderClickAction = otcOrderListAdapter.getOrderClickAction();
                // With no action set, the click does nothing beyond being tracked.
                if (orderClickAction != null) {
                    orderClickAction.invoke(otcOrderListBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                MultiActionCallback merchantClickAction = otcOrderListAdapter.getMerchantClickAction();
                if (merchantClickAction != null) {
                    merchantClickAction.invoke(otcOrderListBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
