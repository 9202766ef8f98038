/*
 * Passes the stored order bean to one of two adapter callbacks when its view is clicked: action 0
 * sends it to onCancelOrder and any other value to onEditOrder, and the click is tracked
 * afterwards. Both callbacks are invoked without a null check, so the adapter must have them set
 * before a click.
 */
package app.futures.orders;

import android.view.View;

import com.velrivex.poloniex.domain.model.FutureOpenOrderBean;
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureNormalOrderClickListener implements View.OnClickListener
{
	public final FutureOpenOrderAdapter adapter;
	public final FutureOpenOrderBean bean;
	public final int action;

	public FutureNormalOrderClickListener(final FutureOpenOrderAdapter adapter, final FutureOpenOrderBean bean, final int action)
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
				final int zero = FutureOpenOrderAdapter.NormalOrderHolder.zero;
				// The bean captured at construction is passed, so each listener acts only on the
				// order it was built for.
				adapter.onCancelOrder.invoke(bean);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			default:
			{
				final int zero = FutureOpenOrderAdapter.NormalOrderHolder.zero;
				adapter.onEditOrder.invoke(bean);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
		}
	}
}
