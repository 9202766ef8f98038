package com.obvator.poloniex.main.nts.wallet2.follow;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Routes a click to one adapter handler chosen by caseIndex. The handler field is read at click
 * time, so a handler assigned after this listener is built still fires.
 */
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
        // Mapping: 0 is action, 1 is trader, 2 and 3 are total, 4 and 6 are detail, 5 is follower,
        // and any other index is history.
        switch (this.caseIndex) {
            case 0: {
                int viewTypeId = WalletFutureCopyTraderAdapter.ActiveCpAccountViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onActionClick;
                // A null handler skips the action, but the click is still tracked.
                if (handler != null) {
                    handler.invoke();
                }
                // Tracking runs after the handler, so a handler that throws leaves the click
                // untracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                int viewTypeId = WalletFutureCopyTraderAdapter.FollowerNoOrderViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onTraderClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                int viewTypeId = WalletFutureCopyTraderAdapter.FollowerTotalViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onTotalClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                int viewTypeId = WalletFutureCopyTraderAdapter.FollowerTotalViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onTotalClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                int viewTypeId = WalletFutureCopyTraderAdapter.FollowerTotalViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onDetailClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 5: {
                int viewTypeId = WalletFutureCopyTraderAdapter.NoOpenFutureViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onFollowerClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 6: {
                int viewTypeId = WalletFutureCopyTraderAdapter.TraderAccountViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onDetailClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Negative indexes and those above 6 all land on onHistoryClick.
            default: {
                int viewTypeId = WalletFutureCopyTraderAdapter.TraderAccountViewHolder.viewTypeId;
                WalletFollowActionHandler handler = this.adapter.onHistoryClick;
                if (handler != null) {
                    handler.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
