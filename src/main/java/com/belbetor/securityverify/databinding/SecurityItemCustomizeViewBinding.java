/*
 * View binding for a security item row that keeps only its ConstraintLayout root and one TextView.
 */
package com.belbetor.securityverify.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SecurityItemCustomizeViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView;

            /**
             * The ImageView and the second TextView are accepted but not stored, so callers can
             * reach only the first text view and the root.
             */
            public SecurityItemCustomizeViewBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
        this.textView = textView;
    }

            @Override
    public final View getRoot() {
        return root;
    }
}
