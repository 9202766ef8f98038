/*
 * Binds a LinearLayout root that contains six TextViews. The one-argument inflate passes no
 * parent. The three-argument one inflates detached, attaches if asked, and hands the root to bind.
 * bind resolves the six children in a fixed order and throws at the first one missing. The
 * constructor is private, so every instance is built in bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemListHotPlateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView plateName;

    @NonNull
    public final TextView tvPlateChange;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvChangePercent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    /**
     * Six TextView parameters sit in a row, so the order here must match the call in bind. A swap
     * compiles and puts a view in the wrong field.
     */
    private ItemListHotPlateBinding(@NonNull LinearLayout rootView, @NonNull TextView plateName, @NonNull TextView tvPlateChange, @NonNull TextView tvCoinName, @NonNull TextView tvChangePercent, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.plateName = plateName;
        this.tvPlateChange = tvPlateChange;
        this.tvCoinName = tvCoinName;
        this.tvChangePercent = tvChangePercent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListHotPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListHotPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_hot_plate, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListHotPlateBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup leaves the block with id holding that view's ID. For example, if
        // plate_name, tv_plate_change and tv_coin_name are found but tv_change_percent is not, the
        // message names tv_change_percent. tv_left and tv_right are then never looked up.
        missingId:
        {
            id = R.id.plate_name;
            TextView plateName = ViewBindings.findChildViewById(rootView, id);
            if (plateName == null) {
                break missingId;
            }

            id = R.id.tv_plate_change;
            TextView tvPlateChange = ViewBindings.findChildViewById(rootView, id);
            if (tvPlateChange == null) {
                break missingId;
            }

            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }

            id = R.id.tv_change_percent;
            TextView tvChangePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePercent == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is anything but a LinearLayout.
            return new ItemListHotPlateBinding((LinearLayout) rootView, plateName, tvPlateChange, tvCoinName, tvChangePercent, tvLeft, tvRight);
        }
        // getResourceName gives the package:type/entry form of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
