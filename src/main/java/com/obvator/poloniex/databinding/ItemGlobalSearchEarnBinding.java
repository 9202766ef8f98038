/*
 * Inflates or wraps the global search earn item layout and keeps typed references to its
 * ConstraintLayout root and four TextViews. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind resolves each child by ID in a
 * fixed order and builds the instance only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent ID, so a layout lacking any of these views fails
 * here instead of later when the fields are used.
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
import com.obvator.poloniex.R;

public final class ItemGlobalSearchEarnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvRate;

    private ItemGlobalSearchEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvType, @NonNull TextView tvDays, @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvType = tvType;
        this.tvDays = tvDays;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGlobalSearchEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGlobalSearchEarnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // it without adding the view. Attaching is then done by hand, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_global_search_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGlobalSearchEarnBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in the order tv_name, tv_type, tv_days, tv_rate. id always holds the
            // ID currently being searched, so after any break it still identifies the view that
            // could not be found.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A layout whose root is another type fails here
            // with a ClassCastException instead of the missing-ID error.
            return new ItemGlobalSearchEarnBinding((ConstraintLayout) rootView, tvName, tvType, tvDays, tvRate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
