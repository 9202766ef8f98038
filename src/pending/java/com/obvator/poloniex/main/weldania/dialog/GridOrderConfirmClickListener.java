/*
 * Handles the grid order confirmation dialog's buttons by a constructor-supplied id: 0 passes the
 * dialog's orderParams to its onConfirm callback, and every other id only closes the dialog. Both
 * paths dismiss the dialog and then record the click.
 */
package com.obvator.poloniex.main.weldania.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class GridOrderConfirmClickListener implements View.OnClickListener {
  public final int id;

  public final GridOrderComfirmDialog dialog;

  public GridOrderConfirmClickListener(GridOrderComfirmDialog gridOrderComfirmDialog, int i) {
    this.id = i;
    this.dialog = gridOrderComfirmDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0: {
        // Confirm: hand the order to the callback, then close
        dialog.onConfirm.invoke(dialog.orderParams);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      // Any id besides 0 falls here, so onConfirm is never called on this path.
      default: {
        int initMarker = GridOrderComfirmDialog.INIT_MARKER;
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
