package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and one Button, both passed in by the caller.
 */
public final class ItemActiveCpAccountBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button button;

    public ItemActiveCpAccountBinding(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
