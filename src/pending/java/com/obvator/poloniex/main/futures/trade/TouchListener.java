/*
 * On every touch, calls the controller's showKeyboard with false. It then returns false, so the
 * touch is not consumed and the view handles it as usual.
 */
package com.obvator.poloniex.main.futures.trade;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
	public final FutureTradeController controller;

	public TouchListener(
			final FutureTradeController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final boolean onTouch(
			final View view, final MotionEvent motionEvent) {
		controller.showKeyboard(false);
		return false;
	}
}
