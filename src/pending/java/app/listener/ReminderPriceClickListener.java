/*
 * Click handler for a price reminder row: it passes the detail's price id to the adapter's delete
 * action and then reports the click to the analytics auto-track helper.
 */
package app.listener;

import android.view.View;

import com.velrivex.poloniex.domain.model.ReminderRulePriceDetail;
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@SuppressWarnings("unchecked")
public final class ReminderPriceClickListener implements View.OnClickListener {
    public final ReminderInfoListAdapter adapter;
    public final ReminderRulePriceDetail detail;
    /**
     * Selects the switch branch in onClick: 0 reads the price-change holder's item type, any other
     * value reads the plain price holder's, and both branches then make the same delete and
     * tracking calls.
     */
    public final int caseIndex;

    public ReminderPriceClickListener(ReminderInfoListAdapter adapter, ReminderRulePriceDetail detail, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                int itemType = ReminderInfoListAdapter.PriceChangeHolder.itemType;
                adapter.deleteAction.invoke(detail.getPriceId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                int itemType2 = ReminderInfoListAdapter.PriceHolder.itemType;
                adapter.deleteAction.invoke(detail.getPriceId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }
    }
}
