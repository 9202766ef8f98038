/*
 * Routes clicks from the copy-trader wallet adapter to one of the adapter's optional handlers,
 * chosen by caseIndex, then reports the click to SensorsData autotrack. Handlers are read from the
 * adapter at click time, so a handler set or replaced after the listener was built is still used.
 * A null handler is skipped, but the click is tracked anyway.
 */
package com.obvator.poloniex.main.nts.wallet2.follow;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CopyTraderClickListener implements View.OnClickListener {
    // Selects which adapter handler this listener invokes.
    public final int caseIndex;
    public final WalletFutureCopyTraderAdapter adapter;

    public CopyTraderClickListener(WalletFutureCopyTraderAdapter adapter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                // Index mapping: 0 action, 1 trader, 2 and 3 total, 4 and 6 detail, 5 follower,
                // and any other value history.
                WalletFollowActionHandler handler = this.adapter.getOnActionClick();
                if (handler != null) {
                    handler.invoke();
                }
                // Tracking follows the handler call, so it also runs when no handler is set; if
                // the handler throws, the click goes untracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                WalletFollowActionHandler handler = this.adapter.getOnTraderClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                WalletFollowActionHandler handler = this.adapter.getOnTotalClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                WalletFollowActionHandler handler = this.adapter.getOnTotalClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                WalletFollowActionHandler handler = this.adapter.getOnDetailClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 5: {
                WalletFollowActionHandler handler = this.adapter.getOnFollowerClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 6: {
                WalletFollowActionHandler handler = this.adapter.getOnDetailClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Catches 7 and every other unmatched index, negatives included, so an unexpected
            // caseIndex opens history rather than doing nothing.
            default: {
                WalletFollowActionHandler handler = this.adapter.getOnHistoryClick();
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
