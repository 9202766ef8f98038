package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and a single Button, both supplied by the caller.
 */
public final class ItemCpTraderGoTradingHallBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button button;

    public ItemCpTraderGoTradingHallBinding(LinearLayout rootView,
            Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
