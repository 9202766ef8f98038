/*
 * Holds a ConstraintLayout root and a separator view, both given to the public constructor. The
 * class has no inflate or bind factory to create the views.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemNewsRelationReadingBinding implements ViewBinding {
    /**
     * Public, and returned unchanged by getRoot.
     */
    public final ConstraintLayout rootView;
    public final View separatorView;

    public ItemNewsRelationReadingBinding(View separatorView, ImageView imageView, TextView textViewContent, TextView textViewDate, TextView textViewType, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.separatorView = separatorView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
