/*
 * Binds the fragment_reset_success layout, whose root must be a ConstraintLayout, and keeps the
 * LoadingButton found under loginButton. inflate inflates detached, adds the view to the parent
 * when z is true, and throws NullPointerException with the resource name if the button is absent.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.LoadingButton;
import com.belbetor.authentication.R;

public final class FragmentResetSuccessBinding implements ViewBinding {
    public final LoadingButton loginButton;
    public final ConstraintLayout root;

    public FragmentResetSuccessBinding(ConstraintLayout constraintLayout, LoadingButton loadingButton) {
        this.root = constraintLayout;
        this.loginButton = loadingButton;
    }

    public static FragmentResetSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_reset_success, viewGroup, false);
        // viewGroup must be non-null whenever z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.loginButton;
        // Only this one id is checked; a view of another type under it makes the cast throw
        // ClassCastException instead.
        LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(inflate, i);
        if (loadingButton != null) {
            return new FragmentResetSuccessBinding((ConstraintLayout) inflate, loadingButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
