/*
 * Invokes one of two no-argument adapter callbacks on click: action 0 calls noFutureActionListener
 * and any other value calls onSwitchClick, and each click is then tracked. The two branches read
 * static fields of different holder classes first.
 */
package app.futures.orders;

import android.view.View;

import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureOpenOrderClickListener implements View.OnClickListener
{
	public final FutureOpenOrderAdapter adapter;
	public final int action;

	public FutureOpenOrderClickListener(final FutureOpenOrderAdapter adapter, final int action)
	{
		this.action = action;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View view)
	{
		switch (action)
		{
			case 0:
			{
				// static read only forces class initialization
				final int zero = FutureOpenOrderAdapter.NoFutureViewHolder.zero;
				// Called without a null check, so the adapter must set this listener before any
				// click.
				adapter.noFutureActionListener.invoke();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			default:
			{
				final int zero = FutureOpenOrderAdapter.SwitchViewHolder.zero;
				adapter.onSwitchClick.invoke();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
		}
	}
}
