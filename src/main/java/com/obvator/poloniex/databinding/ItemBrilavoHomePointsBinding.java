/*
 * Binds a home-screen points row with two icons, a name, a points value and a points change. Both
 * inflate calls inflate the row layout and hand the root to bind. Bind looks up the five children
 * in order and builds the binding only when all exist, otherwise throwing with the first missing
 * id's resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemBrilavoHomePointsBinding implements ViewBinding {
    /**
     * getRoot returns this view. It is typed LinearLayout because bind casts the incoming root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCurrencyIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvPointsChange;

    private ItemBrilavoHomePointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCurrencyIcon, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvPoints, @NonNull TextView tvPointsChange) {
        this.rootView = rootView;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvPoints = tvPoints;
        this.tvPointsChange = tvPointsChange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoHomePointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoHomePointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but not attaching lets LayoutInflater fit layout params to that
        // parent. The returned view stays the layout root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_brilavo_home_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoHomePointsBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so a break from this labeled block leaves id
        // pointing at the view that was not found.
        missingId:
        {
            id = R.id.iv_currency_icon;
            ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_points;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tv_points_change;
            TextView tvPointsChange = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsChange == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. A root that is not a LinearLayout
            // fails the cast with ClassCastException.
            return new ItemBrilavoHomePointsBinding((LinearLayout) rootView, ivCurrencyIcon, ivIcon, tvName, tvPoints, tvPointsChange);
        }
        // Example: if tv_points is absent, id holds R.id.tv_points, and the message ends with a
        // name of the form package:id/tv_points.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
