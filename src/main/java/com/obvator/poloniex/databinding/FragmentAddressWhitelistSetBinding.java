/*
 * Holds typed references to the three required views of the address whitelist setting layout,
 * under a LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * view by id and fails fast if one is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.BasicSwitchView;

import com.obvator.poloniex.R;

/**
 * Instances exist only through bind, so once an instance is returned every public field is set and
 * non-null.
 */
public final class FragmentAddressWhitelistSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final LinearLayout whitelistSwitchContainer;

    @NonNull
    public final BasicSwitchView withlistSwitch;

    private FragmentAddressWhitelistSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish, @NonNull LinearLayout whitelistSwitchContainer, @NonNull BasicSwitchView withlistSwitch) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.whitelistSwitchContainer = whitelistSwitchContainer;
        this.withlistSwitch = withlistSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressWhitelistSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressWhitelistSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout parameters from that parent, while false stops
        // the inflater from attaching it; parent must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_address_whitelist_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressWhitelistSetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path with id still
        // holding the id that was not found; lookups after it are skipped.
        missingId:
        {
            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.whitelist_switch_container;
            LinearLayout whitelistSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (whitelistSwitchContainer == null) {
                break missingId;
            }

            id = R.id.withlist_switch;
            BasicSwitchView withlistSwitch = ViewBindings.findChildViewById(rootView, id);
            if (withlistSwitch == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new FragmentAddressWhitelistSetBinding((LinearLayout) rootView, ivFinish, whitelistSwitchContainer, withlistSwitch);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
