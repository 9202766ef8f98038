/*
 * Holds a ConstraintLayout root and its reload TextView, both supplied by the caller; nothing here
 * inflates, looks up or null-checks them, and getRoot returns the root.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonReloadLayoutBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final TextView tvReload;

    public CommonReloadLayoutBinding(ConstraintLayout root, TextView tvReload) {
        this.root = root;
        this.tvReload = tvReload;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
