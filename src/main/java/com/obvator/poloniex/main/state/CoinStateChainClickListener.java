/*
 * Click handler for a coin-state row: each click launches a coroutine that shows the chain-state
 * dialog for the bound currency, then reports the click to the analytics auto-tracker.
 */
package com.obvator.poloniex.main.state;

import android.view.View;

import com.velrivex.poloniex.domain.model.state.CurrencyState;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CoinStateChainClickListener implements View.OnClickListener {
  public final CoinStateFragment dlg;

  public final CurrencyState item;

  public CoinStateChainClickListener(CoinStateFragment dlg, CurrencyState item) {
    this.dlg = dlg;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    // The coroutine runs in the fragment's lifecycle scope, so it is cancelled once that lifecycle
    // is destroyed.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dlg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, continuation) -> ShowChainStateDlgKt.showChainStateDlg(dlg, item, continuation));
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
