/*
 * Wraps the layout_flexi_max_subscribe_confirm_dialog layout, whose root is a LinearLayout with no
 * bound children. The constructor is private, so instances come only through inflate or bind; the
 * one-argument inflate forwards a null parent and no attaching.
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

public final class LayoutFlexiMaxSubscribeConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutFlexiMaxSubscribeConfirmDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlexiMaxSubscribeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFlexiMaxSubscribeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flexi_max_subscribe_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlexiMaxSubscribeConfirmDialogBinding bind(@NonNull View rootView) {
        // bind rejects null with the message rootView and otherwise requires the root to be a
        // LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutFlexiMaxSubscribeConfirmDialogBinding((LinearLayout) rootView);
    }
}
