/*
 * Inflates or wraps the global search symbol row and keeps typed references to its
 * ConstraintLayout root, six TextViews and one ImageView. The single-argument inflate delegates
 * with no parent. The three-argument form inflates against the given parent, attaches only on
 * request, and passes the root to bind. bind searches for all seven children in declaration order
 * and constructs the binding only when each is present. The first child that cannot be found
 * aborts construction with a NullPointerException carrying that ID's resource name. The fields
 * never change after construction, so callers read the same views for the life of the object.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemGlobalSearchSymbolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvLeftName;

    @NonNull
    public final TextView tvRightName;

    @NonNull
    public final TextView tvMarginTimes;

    /**
     * ivFavorite is the only image child. The other six references are text views.
     */
    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvChange;

    private ItemGlobalSearchSymbolBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount, @NonNull TextView tvLeftName, @NonNull TextView tvRightName, @NonNull TextView tvMarginTimes, @NonNull ImageView ivFavorite, @NonNull TextView tvPrice, @NonNull TextView tvChange) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvLeftName = tvLeftName;
        this.tvRightName = tvRightName;
        this.tvMarginTimes = tvMarginTimes;
        this.ivFavorite = ivFavorite;
        this.tvPrice = tvPrice;
        this.tvChange = tvChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGlobalSearchSymbolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGlobalSearchSymbolBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater only uses parent for layout parameters. The
        // explicit addView below then does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_global_search_symbol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGlobalSearchSymbolBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is overwritten before each lookup, so at any break it holds exactly the ID that
            // was not found. Later lookups are skipped once one fails.
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_left_name;
            TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftName == null) {
                break missingId;
            }

            id = R.id.tv_right_name;
            TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightName == null) {
                break missingId;
            }

            id = R.id.tv_margin_times;
            TextView tvMarginTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTimes == null) {
                break missingId;
            }

            // findChildViewById returns its result as the declared variable type. The view behind
            // iv_favorite must therefore be an ImageView, or the assignment throws a
            // ClassCastException.
            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            // The constructor is reached only after all seven lookups succeed. The cast requires
            // the layout root to be a ConstraintLayout.
            return new ItemGlobalSearchSymbolBinding((ConstraintLayout) rootView, tvCount, tvLeftName, tvRightName, tvMarginTimes, ivFavorite, tvPrice, tvChange);
        }
        // This runs only after a break. With id still set to the failed lookup, getResourceName
        // produces the full name that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
