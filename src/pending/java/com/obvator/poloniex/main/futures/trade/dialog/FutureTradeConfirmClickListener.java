/*
 * Handles the futures order confirmation dialog's buttons. Type 0 reads the dialog's binding,
 * order request and shared preferences, may switch off the matching confirmation alert, then
 * passes the dialog to its confirm callback and dismisses it. Other types only dismiss, and every
 * click is then tracked.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.content.SharedPreferences;
import android.view.View;

import app.rx2.ValueHelpers;

import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity;
import com.obvator.poloniex.databinding.DialogFutureTradeConfirmBinding;
import com.obvator.poloniex.extensions.SharedPreferencesExtensionsKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureTradeConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final FutureTradeConfirmDialog dialog;

    public FutureTradeConfirmClickListener(FutureTradeConfirmDialog futureTradeConfirmDialog, int i) {
        this.type = i;
        this.dialog = futureTradeConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DialogFutureTradeConfirmBinding binding = this.dialog.binding;
                KuMexOrderRequestEntity orderRequest = this.dialog.orderRequest;
                SharedPreferences sharedPreferences = this.dialog.sharedPreferences;
                // A checked box turns off this confirmation for the order type
                if (binding.checkBox.isChecked()) {
                    // isStop is checked first, so an order that is both stop and market is treated
                    // as a stop order.
                    if (orderRequest.isStop()) {
                        SharedPreferencesExtensionsKt.setStopOrderAlert(sharedPreferences, false);
                    } else {
                        // A non-stop order picks the key by isMarket: true writes false to
                        // alert_market_future_order, otherwise to alert_limit_future_order.
                        ValueHelpers.putBoolean(sharedPreferences, "<this>",
                                orderRequest.isMarket() ? "alert_market_future_order" : "alert_limit_future_order", false);
                    }
                }
                // The dialog itself is passed to onConfirm, which runs before dismiss; an
                // unchecked box leaves the preferences untouched.
                this.dialog.onConfirm.invoke(this.dialog);
                this.dialog.dismiss();
                break;
            }
            default:
                this.dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
