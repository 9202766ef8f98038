/*
 * A SwipeRefreshLayout that starts with a Boolean false stored as its view tag in both
 * constructors; the init hook called after that is empty.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class KuCoinRefreshLayout extends SwipeRefreshLayout {

    public KuCoinRefreshLayout(Context context) {
        super(context);
        setTag(false);
        init();
    }

    public KuCoinRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(false);
        init();
    }

    private void init() {
    }
}
