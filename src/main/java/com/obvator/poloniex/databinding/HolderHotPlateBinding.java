/*
 * Binds holder_hot_plate. inflate builds the tree and calls bind, which looks up ll_hot and then
 * rv_hot under the LinearLayout root and throws naming the first missing ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HolderHotPlateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHot;

    @NonNull
    public final RecyclerView rvHot;

    /**
     * Private, so inflate and bind are the only ways to obtain an instance.
     */
    private HolderHotPlateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHot, @NonNull RecyclerView rvHot) {
        this.rootView = rootView;
        this.llHot = llHot;
        this.rvHot = rvHot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderHotPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderHotPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated LinearLayout, not parent. parent only shapes its
        // layout params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.holder_hot_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderHotPlateBinding bind(@NonNull View rootView) {
        int id;
        // Example: when ll_hot is found but rv_hot is not, id is R.id.rv_hot at the break, and the
        // message names rv_hot.
        missingId:
        {
            id = R.id.ll_hot;
            LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
            if (llHot == null) {
                break missingId;
            }

            id = R.id.rv_hot;
            RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
            if (rvHot == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups succeed.
            return new HolderHotPlateBinding((LinearLayout) rootView, llHot, rvHot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
