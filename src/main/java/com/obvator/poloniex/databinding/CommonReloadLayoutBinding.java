package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a ConstraintLayout; text is exposed as a field for callers to set.
 */
public final class CommonReloadLayoutBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final TextView text;

    public CommonReloadLayoutBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
