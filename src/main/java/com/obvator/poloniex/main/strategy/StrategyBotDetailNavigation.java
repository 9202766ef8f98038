/*
 * Deferred navigation that opens the detail screen for one strategy bot through the shared
 * replace-fragment callback held by CommonController.
 */
package com.obvator.poloniex.main.strategy;

import androidx.fragment.app.Fragment;

import com.obvator.poloniex.main.common.CommonController;
import com.obvator.poloniex.main.strategy.detail.StrategyBotDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StrategyBotDetailNavigation implements Function0 {
  public final long botId;

  public StrategyBotDetailNavigation(long botId) {
    this.botId = botId;
  }

  @Override
  public final Object invoke() {
    Function1<Fragment, Unit> replaceFragment = CommonController.Companion.getReplaceFragment();

    // The callback may be unset; then invoking this does nothing and no screen opens, though Unit
    // is still returned.
    if (replaceFragment != null) {
      replaceFragment.invoke(StrategyBotDetailFragment.Companion.newInstance(botId));
    }

    return Unit.INSTANCE;
  }
}
