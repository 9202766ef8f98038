/*
 * Click handler for the empty-state row of the trade assets list that removes input focus from
 * whichever view holds it in MainActivity, then reports the click to analytics.
 */
package com.obvator.poloniex.main.nts.trade.assets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obvator.poloniex.main.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ClearFocusClickListener
  implements View.OnClickListener
{
  public final TradeAssetsAdapter.EmptyViewHolder holder;

  public ClearFocusClickListener(TradeAssetsAdapter.EmptyViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    Context context = holder.itemView.getContext();
    Activity activity;
    // The context is used only when it is a MainActivity; with any other context, focus is left as
    // it is, but the click is still tracked.
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    } else {
      activity = null;
    }
    if (activity != null) {
      View currentFocus = activity.getCurrentFocus();
      if (currentFocus != null) {
        currentFocus.clearFocus();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
