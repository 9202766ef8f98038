/*
 * Row click handler in the strategy bot list: it hands the bound bot to the adapter's item-click
 * callback, then reports the click to analytics.
 */
package com.obvator.poloniex.main.strategy.bot;

import android.view.View;

import com.velrivex.poloniex.domain.strategy.StrategyBot;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class StrategyBotListClickListener implements View.OnClickListener {
  public final StrategyBotListFragment.ListAdapter dlg;

  public final StrategyBot item;

  public StrategyBotListClickListener(StrategyBotListFragment.ListAdapter dlg, StrategyBot item) {
    this.dlg = dlg;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    // The callback is read from the adapter at click time, not at binding time.
    dlg.onItemClicked.invoke(item);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
