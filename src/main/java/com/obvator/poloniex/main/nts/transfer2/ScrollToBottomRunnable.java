package com.obvator.poloniex.main.nts.transfer2;

import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    public final ScrollView scrollView;

    public ScrollToBottomRunnable(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        int i = TransferFragment.initialFlag;
        ScrollView scrollView = this.scrollView;
        // The target y is the bottom of the content. ScrollView clamps it to the
        // scroll range.
        scrollView.smoothScrollTo(0, scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getBottom() : 0);
    }
}
