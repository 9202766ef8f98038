/*
 * Asks the trade controller to refresh its order book scroll whenever the watched view's height
 * changes after its first layout.
 */
package com.obvator.poloniex.main.futures.trade;

import android.view.View;

public final class FutureTradeFormLayoutListener implements View.OnLayoutChangeListener {
	public final FutureTradeController controller;

	public FutureTradeFormLayoutListener(
			final FutureTradeController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onLayoutChange(
			final View view, final int left, final int top, final int right, final int bottom,
			final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
		// Example: the first layout has oldTop 0 and oldBottom 0, so it is skipped. A height going
		// from 400 to 350 triggers a refresh. A move from 10–410 to 20–420 does not.
		int oldHeight = oldBottom - oldTop;
		// React only when an already laid-out view changes its height.
		if (oldHeight != 0 && bottom - top != oldHeight) {
			controller.refreshOrderBookScroll();
		}
	}
}
