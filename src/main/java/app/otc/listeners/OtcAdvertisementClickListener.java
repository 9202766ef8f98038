/*
 * Forwards a click on an OTC list row to one of two callbacks exposed by the OtcC2CListAdapter,
 * passing the AdvertisementDetail captured at construction. Selector 0 goes to the dispatcher from
 * getTpslViewModel, and any other value goes to the getPayments callback. Both are looked up at
 * click time, so a callback set on the adapter after the listener was built is still used. A null
 * callback is skipped, and the click is reported to Sensors Data either way.
 */
package app.otc.listeners;

import android.view.View;

import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher;
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback;
import com.obvator.poloniex.main.otc.home.adatper.OtcC2CListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OtcAdvertisementClickListener implements View.OnClickListener {
    public final int classId;
    public final OtcC2CListAdapter adapter;
    /**
     * The listener keeps this reference, so every click delivers the detail it was built with.
     */
    public final AdvertisementDetail detail;

    public OtcAdvertisementClickListener(OtcC2CListAdapter otcC2CListAdapter, AdvertisementDetail advertisementDetail, int i) {
        this.classId = i;
        this.adapter = otcC2CListAdapter;
        this.detail = advertisementDetail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        AdvertisementDetail advertisementDetail = this.detail;
        OtcC2CListAdapter otcC2CListAdapter = this.adapter;
        switch (classId) {
            case 0:
                ObservedValueDispatcher observedValueDispatcher = otcC2CListAdapter.getTpslViewModel();
                if (observedValueDispatcher != null) {
                    observedValueDispatcher.invoke(advertisementDetail);
                }
                // Tracking runs whether or not a handler was present.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                MultiActionCallback multiActionCallback = otcC2CListAdapter.getPayments();
                if (multiActionCallback != null) {
                    multiActionCallback.invoke(advertisementDetail);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
