/*
 * Click handler for a trade assets list row. It hands the row's TradeAssetsItem to one of two
 * actions held by TradeAssetsAdapter, chosen by the target index fixed at construction, and then
 * reports the click to analytics.
 */
package com.obvator.poloniex.main.nts.trade.assets;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TradeAssetsClickListener
  implements View.OnClickListener
{
  // 0: primary action, otherwise: secondary action
  public final int target;
  public final TradeAssetsAdapter adapter;
  public final TradeAssetsItem item;

  public TradeAssetsClickListener(TradeAssetsAdapter adapter, TradeAssetsItem item, int target)
  {
    this.target = target;
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    int target = this.target;
    TradeAssetsItem item = this.item;
    TradeAssetsAdapter adapter = this.adapter;
    switch (target) {
      case 0:
      {
        int viewType = TradeAssetsAdapter.ViewHolder.VIEW_TYPE;
        TradeAssetsItemAction primaryAction = adapter.primaryClickAction;
        // The action fields are read at click time, so an action set on the adapter after this
        // listener was made is still used; a null action makes the tap do nothing but tracking.
        if (primaryAction != null) {
          primaryAction.invoke(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      default:
      {
        int viewType = TradeAssetsAdapter.ViewHolder.VIEW_TYPE;
        TradeAssetsItemAction secondaryAction = adapter.secondaryClickAction;
        if (secondaryAction != null) {
          secondaryAction.invoke(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
