/*
 * Builds a typed holder for the fragment_unlock_detail_list layout: a LinearLayout root plus a
 * TextView, a BasicSwitchView and a LoadMoreRecyclerView. Both inflate overloads end in bind. bind
 * finds the three children by id and throws if one is absent, so the constructor only ever
 * receives non-null views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.BasicSwitchView;

public final class FragmentUnlockDetailListBinding implements ViewBinding {
    /**
     * Private here; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView showBigToken;

    @NonNull
    public final BasicSwitchView switchBigToken;

    @NonNull
    public final LoadMoreRecyclerView rv;

    /**
     * Stores the four views once; nothing in the class reassigns them afterwards.
     */
    private FragmentUnlockDetailListBinding(@NonNull LinearLayout rootView, @NonNull TextView showBigToken, @NonNull BasicSwitchView switchBigToken, @NonNull LoadMoreRecyclerView rv) {
        this.rootView = rootView;
        this.showBigToken = showBigToken;
        this.switchBigToken = switchBigToken;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnlockDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnlockDetailListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating lets the root take its layout params from it; attaching
        // is left to the separate addView step, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_unlock_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnlockDetailListBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this block skips the return and lands on the throw below.
        missingId:
        {
            // The lookups run show_big_token, switch_big_token, then rv. When several views are
            // missing, only the first in that order is reported.
            id = R.id.show_big_token;
            TextView showBigToken = ViewBindings.findChildViewById(rootView, id);
            if (showBigToken == null) {
                break missingId;
            }

            id = R.id.switch_big_token;
            BasicSwitchView switchBigToken = ViewBindings.findChildViewById(rootView, id);
            if (switchBigToken == null) {
                break missingId;
            }

            id = R.id.rv;
            LoadMoreRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Reached only if all three lookups succeeded. The root must be a LinearLayout or this
            // cast throws.
            return new FragmentUnlockDetailListBinding((LinearLayout) rootView, showBigToken, switchBigToken, rv);
        }
        // Converts the numeric id still held in id into its resource name, so the exception says
        // which view is missing rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
