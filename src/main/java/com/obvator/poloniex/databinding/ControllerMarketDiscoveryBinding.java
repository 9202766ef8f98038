/*
 * Inflates the market discovery layout and wraps its root FrameLayout, binding no child views.
 * inflate delegates to bind, which only checks for null and casts.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

/**
 * The layout is a single FrameLayout, so the root is the only bound view.
 */
public final class ControllerMarketDiscoveryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ControllerMarketDiscoveryBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerMarketDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerMarketDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null, in which case the root just gets no layout parameters from it;
        // attachToParent must then be false, or addView is called on null.
        View root = inflater.inflate(R.layout.controller_market_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerMarketDiscoveryBinding bind(@NonNull View rootView) {
        // Rejects a null view explicitly, with the parameter name as the message, before the cast
        // runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ControllerMarketDiscoveryBinding((FrameLayout) rootView);
    }
}
