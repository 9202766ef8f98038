package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and its message text; getRoot returns the root.
 */
public final class ItemMessageAutoFinishBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView messageText;

    public ItemMessageAutoFinishBinding(ConstraintLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
