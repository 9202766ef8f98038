/*
 * Binds the dialog_earn_coupon_example layout, which exposes only its LinearLayout root and no
 * child views. Both inflate overloads end in bind, which only checks the argument and casts it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class DialogEarnCouponExampleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogEarnCouponExampleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEarnCouponExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEarnCouponExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root comes back, and attaches it to parent only when
        // asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_earn_coupon_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEarnCouponExampleBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only guard against a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new DialogEarnCouponExampleBinding((LinearLayout) rootView);
    }
}
