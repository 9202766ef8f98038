/*
 * Binds the item_add_favorite layout, a ConstraintLayout holding a CheckBox and three TextViews,
 * to typed fields. inflate creates the views and passes the root to bind, which resolves each
 * child by id. If any child is missing, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemAddFavoriteBinding implements ViewBinding {
    /**
     * The item's ConstraintLayout root, handed out through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox faviriteCb;

    @NonNull
    public final TextView tvLeftCurrency;

    @NonNull
    public final TextView tvRightCurrency;

    @NonNull
    public final TextView tvVolume;

    /**
     * Unlike the lookup path, this constructor is public, so code that already holds the four
     * views can build a binding directly. Nothing checks that those views belong to rootView.
     */
    public ItemAddFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox faviriteCb, @NonNull TextView tvLeftCurrency, @NonNull TextView tvRightCurrency, @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.faviriteCb = faviriteCb;
        this.tvLeftCurrency = tvLeftCurrency;
        this.tvRightCurrency = tvRightCurrency;
        this.tvVolume = tvVolume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddFavoriteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root. Attaching, if requested,
        // happens below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_add_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddFavoriteBinding bind(@NonNull View rootView) {
        // Keeps the id being searched, so the code after the labeled block knows which view was
        // missing.
        int id;
        missingId:
        {
            id = R.id.favirite_cb;
            // Checks run in field order: favirite_cb, tv_left_currency, tv_right_currency, then
            // tv_volume. The first null jumps past the return with id still set to that view's id.
            CheckBox faviriteCb = ViewBindings.findChildViewById(rootView, id);
            if (faviriteCb == null) {
                break missingId;
            }

            id = R.id.tv_left_currency;
            TextView tvLeftCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftCurrency == null) {
                break missingId;
            }

            id = R.id.tv_right_currency;
            TextView tvRightCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvRightCurrency == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemAddFavoriteBinding((ConstraintLayout) rootView, faviriteCb, tvLeftCurrency, tvRightCurrency, tvVolume);
        }
        // Only reached after a break, so id is always the id of a child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
