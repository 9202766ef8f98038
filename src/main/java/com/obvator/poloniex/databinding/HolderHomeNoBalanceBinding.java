/*
 * Wraps a ConstraintLayout root returned by getRoot. There is no inflate or bind, so the caller
 * supplies an already inflated root to the constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HolderHomeNoBalanceBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public HolderHomeNoBalanceBinding(ConstraintLayout rootView,
            TextView totalValue) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
