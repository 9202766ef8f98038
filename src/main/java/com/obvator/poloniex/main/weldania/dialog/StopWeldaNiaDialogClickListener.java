/*
 * Routes clicks in the stop dialog by an integer id fixed at construction: 0 opens a FAQ article
 * through the dialog's web-view callback, 1 runs the dialog's confirm callback, and any other id
 * only closes it. Each branch dismisses the dialog and then reports the click to Sensors Data
 * tracking.
 */
package com.obvator.poloniex.main.weldania.dialog;

import android.view.View;

import com.obvator.poloniex.utils.FaqUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class StopWeldaNiaDialogClickListener implements View.OnClickListener {
  public final int id;

  public final StopWeldaNiaDialog dialog;

  public StopWeldaNiaDialogClickListener(StopWeldaNiaDialog stopWeldaNiaDialog,
      int i) {
    this.id = i;
    this.dialog = stopWeldaNiaDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0: {
        // The FAQ URL is built and handed to openWebViewControllerAction before the dialog is dismissed.
        dialog.getOpenWebViewControllerAction().invoke(FaqUtils.getArticleUrl("12796267926807"));
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 1: {
        // confirmAction runs before dismiss. Tracking comes last in every branch.
        dialog.getConfirmAction().invoke();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      // Any id other than 0 or 1, negative ones included, lands here and closes the dialog without
      // running either callback.
      default: {
        int initMarker = StopWeldaNiaDialog.INIT_MARKER;
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
