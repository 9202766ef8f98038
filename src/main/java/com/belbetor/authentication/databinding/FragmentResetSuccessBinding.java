package com.belbetor.authentication.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.LoadingButton;

/**
 * Holds the root and its LoadingButton. getRoot returns the constraint layout passed in first.
 */
public final class FragmentResetSuccessBinding implements ViewBinding {
    public final LoadingButton loadingButton;
    public final ConstraintLayout root;

    public FragmentResetSuccessBinding(ConstraintLayout constraintLayout, LoadingButton loadingButton) {
        this.root = constraintLayout;
        this.loadingButton = loadingButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
