/*
 * Routes clicks on a selection input's two parts by id: 0 calls the widget's optional flag
 * listener, and any other value opens its selection, with click tracking after either.
 */
package app.ui.listeners;

import android.view.View;

import com.velrivex.design.view.inputs.SelectionInputWidget;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class SelectionInputClickListener implements View.OnClickListener
{
	public final SelectionInputWidget widget;
	public final int id;

	public SelectionInputClickListener(final SelectionInputWidget widget, final int id)
	{
		this.id = id;
		this.widget = widget;
	}

	@Override
	public final void onClick(final View view)
	{
		switch (id)
		{
			case 0:
			{
				// flagClickListener may be null, in which case the click is tracked and nothing
				// else happens.
				final Function0 listener = widget.flagClickListener;
				if (listener != null)
				{
					listener.invoke();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			default:
			{
				// static read only forces class initialization
				final int zero = SelectionInputWidget.zero;
				widget.openSelection();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
		}
	}
}
