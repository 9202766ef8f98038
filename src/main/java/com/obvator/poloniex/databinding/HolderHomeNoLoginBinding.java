/*
 * Binds the holder_home_no_login layout: a ConstraintLayout root with a cl_super container, a
 * LottieAnimationView, a shadow view and login and register text views. inflate builds the tree
 * and passes it to bind, which looks up each child by id. bind stops at the first missing child
 * with a NullPointerException naming it, and otherwise builds the binding. The root is kept
 * private and reached through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;

public final class HolderHomeNoLoginBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSuper;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvRegister;

    /**
     * Public, so code can build a binding from views it already holds; this path does none of the
     * null checks that bind performs.
     */
    public HolderHomeNoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSuper, @NonNull LottieAnimationView lottieView, @NonNull View shadow, @NonNull TextView tvLogin, @NonNull TextView tvRegister) {
        this.rootView = rootView;
        this.clSuper = clSuper;
        this.lottieView = lottieView;
        this.shadow = shadow;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderHomeNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderHomeNoLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; the addView below then needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.holder_home_no_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderHomeNoLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_super;
            ConstraintLayout clSuper = ViewBindings.findChildViewById(rootView, id);
            if (clSuper == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // Looked up as plain View, so the view with id shadow may be of any class.
            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new HolderHomeNoLoginBinding((ConstraintLayout) rootView, clSuper, lottieView, shadow, tvLogin, tvRegister);
        }
        // Runs only after a break, when id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
