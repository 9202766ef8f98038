package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.bubblelayout.BubbleLayout;

/**
 * Root is a BubbleLayout; getRoot returns it as passed in.
 */
public final class DialogBubblePopupBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final BubbleLayout root;

    public DialogBubblePopupBinding(BubbleLayout root, TextView v) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
