/*
 * Deferred action for one bot row that passes the bound bot to either the adapter's close callback
 * or its edit callback, the choice fixed by the variant given at construction.
 */
package com.obvator.poloniex.main.strategy.bot;

import com.velrivex.poloniex.domain.strategy.StrategyBot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StrategyBotListItemAction implements Function0 {
  // 0: close callback, otherwise: edit callback.
  public final int variant;

  public final StrategyBotListFragment.ListAdapter dlg;

  public final StrategyBot item;

  public StrategyBotListItemAction(StrategyBotListFragment.ListAdapter dlg, StrategyBot item, int variant) {
    this.variant = variant;
    this.dlg = dlg;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        dlg.onCloseClicked.invoke(item);
        return Unit.INSTANCE;
      }
      // Any variant other than 0, not only 1, goes to the edit callback.
      default: {
        dlg.onEditClicked.invoke(item);
        return Unit.INSTANCE;
      }
    }
  }
}
