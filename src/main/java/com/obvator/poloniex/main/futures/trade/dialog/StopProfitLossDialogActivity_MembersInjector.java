/*
 * Empty members injector for the stop profit/loss dialog activity; nothing is set on injection.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import dagger.MembersInjector;

public final class StopProfitLossDialogActivity_MembersInjector implements MembersInjector<StopProfitLossDialogActivity> {
    public void injectMembers(StopProfitLossDialogActivity stopProfitLossDialogActivity) {
    }
}
