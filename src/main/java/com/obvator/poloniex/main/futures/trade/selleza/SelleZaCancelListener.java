/*
 * Reports a fixed analytics event each time the dialog it is attached to is cancelled, passing
 * three constant strings to the SDK's trackEvent helper without reading the dialog argument.
 */
package com.obvator.poloniex.main.futures.trade.selleza;

import android.content.DialogInterface;

import com.belbetor.common.analytics.DataAnalysis;

import java.util.LinkedHashMap;

public final class SelleZaCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = FuturesFreePositionDialog.DEFAULT_VALUE;
        LinkedHashMap linkedHashMap = DataAnalysis.events;
        com.jallelor.sdk.SdkHelpers.trackEvent("button_name", "usdt_close_0_yuan", "appclick_contracts");
    }
}
