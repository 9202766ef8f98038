package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a header row with one title TextView inside a ConstraintLayout root.
 */
public final class ItemDepositCoinTitleHeadBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView title;

    public ItemDepositCoinTitleHeadBinding(ConstraintLayout rootView,
            TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
