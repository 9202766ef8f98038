/*
 * Deferred action that tells the dialog its reminder was clicked, passing the inverse of the
 * captured flag, so an item built with checked true reports false and one built with false reports
 * true.
 */
package com.obvator.poloniex.main.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoinStateDialogToggleAction implements Function0 {
  // Selects the branch in invoke(); both branches toggle the same way.
  public final int variant;

  public final CoinStateDialog dlg;

  public final boolean checked;

  public CoinStateDialogToggleAction(CoinStateDialog dlg, boolean checked, int variant) {
    this.variant = variant;
    this.dlg = dlg;
    this.checked = checked;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        dlg.onReminderClicked(!checked);
        return Unit.INSTANCE;
      }
      default: {
        dlg.onReminderClicked(!checked);
        return Unit.INSTANCE;
      }
    }
  }
}
