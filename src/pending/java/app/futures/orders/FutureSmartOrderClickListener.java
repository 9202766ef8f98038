/*
 * Passes the stored smart-order bean to an adapter callback on click, then tracks the click.
 * Action 1 sends it to onEditSmartOrder, while 0 and every other value send it to
 * onCancelSmartOrder; the branches differ otherwise only in which holder class's static field they
 * read.
 */
package app.futures.orders;

import android.view.View;

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean;
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureSmartOrderClickListener implements View.OnClickListener
{
	public final FutureOpenOrderAdapter adapter;
	public final SmartOrderDetailBean bean;
	public final int action;

	public FutureSmartOrderClickListener(final FutureOpenOrderAdapter adapter, final SmartOrderDetailBean bean, final int action)
	{
		this.action = action;
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(final View view)
	{
		switch (action)
		{
			case 0:
			{
				// static read only forces class initialization
				final int zero = FutureOpenOrderAdapter.TpSlOrderHolder.zero;
				adapter.onCancelSmartOrder.invoke(bean);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			// Only this code leads to the edit callback; both callbacks are invoked without null
			// checks, so the adapter must have them set.
			case 1:
			{
				final int zero = FutureOpenOrderAdapter.TriggerOrderHolder.zero;
				adapter.onEditSmartOrder.invoke(bean);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			default:
			{
				final int zero = FutureOpenOrderAdapter.TriggerOrderHolder.zero;
				adapter.onCancelSmartOrder.invoke(bean);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
		}
	}
}
