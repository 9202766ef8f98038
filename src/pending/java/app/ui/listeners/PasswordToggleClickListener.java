/*
 * Handles two buttons of a password input, picked by id: 0 switches the text between hidden and
 * visible, and any other value clears the field. The toggle reads the current transformation
 * method to choose the new state, swaps the eye icon to match, puts the cursor at the end, then
 * calls the widget's optional action listener and tracks the click.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.velrivex.design.R;
import com.velrivex.design.view.inputs.PasswordInputWidget;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasswordToggleClickListener implements View.OnClickListener
{
	public final PasswordInputWidget input;
	public final int id;

	public PasswordToggleClickListener(final PasswordInputWidget input, final int id)
	{
		this.id = id;
		this.input = input;
	}

	@Override
	public final void onClick(final View view)
	{
		switch (this.id)
		{
			case 0:
			{
				// static read only forces class initialization
				final int zero = PasswordInputWidget.zero;
				// A PasswordTransformationMethod means the text is masked, so this branch reveals
				// it and shows the open eye; any other method, null included, leads to masking
				// again.
				if (input.getViewInput().getTransformationMethod() instanceof PasswordTransformationMethod)
				{
					input.getBtnAction().setImageResource(R.drawable.design_ic_eye_open);
					input.getViewInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else
				{
					input.getBtnAction().setImageResource(R.drawable.design_ic_eye_closed);
					input.getViewInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				final EditText viewInput = input.getViewInput();
				final CharSequence text = input.getViewInput().getText();
				// Puts the cursor after the last character once the method has changed; with 8
				// typed characters the selection becomes 8, and null text gives 0.
				viewInput.setSelection(text != null ? text.length() : 0);
				final Function0<Unit> actionClickListener = input.getActionClickListener();
				if (actionClickListener != null)
				{
					actionClickListener.invoke();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			default:
			{
				final int zero = PasswordInputWidget.zero;
				input.getViewInput().setText("");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
		}
	}
}
