/*
 * Handles clicks in an order-display settings dialog, with actionId choosing the action. With 0 it
 * reads the dialog's order list and keeps the entries marked selected. It joins their ids into one
 * string, hands that string to the dialog's action and then dismisses. Any other value only
 * dismisses. Each path reports the click to the analytics helper last.
 */
package app.dialogs;

import android.view.View;

import com.velrivex.poloniex.domain.model.KlineShowTypeBean;
import com.obvator.poloniex.main.nts.markets.dialog.OrderShowSetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class OrderShowSetClickListener implements View.OnClickListener {
    public final int actionId;
    public final OrderShowSetDialog dialog;

    public OrderShowSetClickListener(OrderShowSetDialog orderShowSetDialog, int i) {
        this.actionId = i;
        this.dialog = orderShowSetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        OrderShowSetDialog orderShowSetDialog = this.dialog;
        switch (i) {
            case 0:
                Iterable iterable = orderShowSetDialog.getOrderList();
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (((KlineShowTypeBean) obj).getSelect()) {
                        arrayList.add(obj);
                    }
                }
                // Each id is followed by a comma, so selected ids 3 and 7 give "3,7," with a
                // trailing comma. With nothing selected, an empty string is still passed to the
                // action.
                String str = "";
                for (KlineShowTypeBean klineShowTypeBean : (ArrayList<KlineShowTypeBean>) arrayList) {
                    str = str + klineShowTypeBean.getId() + ",";
                }
                orderShowSetDialog.getAction().invoke(str);
                orderShowSetDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                orderShowSetDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
