package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor parameter content is stored in the field named text.
 */
public final class ItemContentTagBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView text;

    public ItemContentTagBinding(ConstraintLayout rootView, TextView content) {
        this.rootView = rootView;
        this.text = content;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
