/*
 * Handles clicks on BuyCoinDialog buttons, where one listener class serves all of them and the
 * action code picks the response. Code 0 only closes the dialog, code 1 opens a transfer screen,
 * and code 2, code 3 and any other code each open a fixed URI through the dialog's navigation
 * manager. Each branch ends by dismissing the dialog and then reporting the click to the
 * SensorsData auto-tracker.
 */
package com.obvator.poloniex.main.nts.wallet2.overview;

import android.net.Uri;
import android.view.View;

import com.velrivex.poloniex.domain.model.RouterScreen;
import com.obvator.poloniex.NavigationManagerKtxKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class BuyCoinDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls to the default branch.
     */
    public final int action;
    public final BuyCoinDialog dialog;

    public BuyCoinDialogClickListener(BuyCoinDialog buyCoinDialog, int i) {
        this.action = i;
        this.dialog = buyCoinDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // Navigation is started before the dialog is dismissed. It uses the dialog's
                // accounts to transfer from and to.
                this.dialog.getNavigationManager().emitRouterScreen(
                        new RouterScreen.Transfer(this.dialog.getTransferFrom(), this.dialog.getTransferTo()));
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                // The subscription returned here is not kept, and dismiss is called as soon as
                // subscribe() returns.
                NavigationManagerKtxKt.navigateToUriOf(Uri.parse("wallet/deposit"), this.dialog.getNavigationManager()).subscribe();
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                NavigationManagerKtxKt.navigateToUriOf(Uri.parse("otc?tab=c2c|order"), this.dialog.getNavigationManager()).subscribe();
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Reached for code 4 and for any negative or larger code, so an unexpected code still
            // navigates rather than doing nothing.
            default:
                NavigationManagerKtxKt.navigateToUriOf(Uri.parse("buycrypo"), this.dialog.getNavigationManager()).subscribe();
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
