package com.obvator.poloniex.main.nts.trade.more;

import dagger.MembersInjector;

public final class SpotTradeMoreDialogController_MembersInjector implements MembersInjector<SpotTradeMoreDialogController> {

  /**
   * No members are injected; this method does nothing.
   */
  @Override
  public void injectMembers(SpotTradeMoreDialogController instance) {
  }
}
