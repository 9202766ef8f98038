/*
 * Turns off the slide view's highlight flag and calls invalidate so the view redraws without it;
 * both type branches do exactly the same.
 */
package com.velrivex.design.view;

public final class InvalidateRunnable implements Runnable {

    public final int type;
    public final DesignTradeSlideView view;

    public InvalidateRunnable(DesignTradeSlideView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DesignTradeSlideView slideView = this.view;
                slideView.isHighlighting = false;
                // The flag is cleared first so the redraw that invalidate schedules sees it off.
                slideView.invalidate();
                break;
            }

            default: {
                DesignTradeSlideView slideView = this.view;
                slideView.isHighlighting = false;
                slideView.invalidate();
                break;
            }
        }
    }
}
