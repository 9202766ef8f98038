/*
 * Deferred action for the coin-state dialog that sends the selected currency, a no-channel flag
 * for the current direction, the detail item and a withdrawal flag to the dialog's reminder
 * callback, then dismisses the dialog.
 */
package com.obvator.poloniex.main.state;

import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoinStateDialogUpdateAction implements Function0 {
  public final CoinStateDialog dlg;

  public final CurrencyStateDetail item;

  public CoinStateDialogUpdateAction(CoinStateDialog dlg, CurrencyStateDetail item) {
    this.dlg = dlg;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    boolean isDepositMode = dlg.getListAdapter().depositMode;
    // True when the selected direction has no channel types.
    boolean noChannel = false;
    if (isDepositMode) {
      Collection depositChannelType = item.getDepositChannelType();
      // A null channel list counts the same as an empty one.
      if (depositChannelType == null || depositChannelType.isEmpty()) {
        noChannel = true;
      }
    } else {
      Collection withdrawalChannelType = item.getWithdrawalChannelType();
      if (withdrawalChannelType == null || withdrawalChannelType.isEmpty()) {
        noChannel = true;
      }
    }
    // The last argument is the inverse of depositMode; for example, in deposit mode with an empty
    // deposit list the callback gets noChannel true and false as the last argument. The callback
    // runs before dismissDialog.
    dlg.setReminderClicked.invoke(dlg.state.getCurrency(), noChannel, item, !dlg.getListAdapter().depositMode);
    dlg.dismissDialog();
    return Unit.INSTANCE;
  }
}
