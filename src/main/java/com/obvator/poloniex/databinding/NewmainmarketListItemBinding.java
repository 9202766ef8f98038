/*
 * Binds the nine child views of the newmainmarket_list_item layout, and its ConstraintLayout root,
 * to final fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the ids in order, throws on the first one it cannot find, and otherwise calls the private
 * constructor, so within this class instances come only from bind.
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

public final class NewmainmarketListItemBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final TextView currencyPairNameLeft;

    @NonNull
    public final TextView currencyPairNameRight;

    @NonNull
    public final TextView tvMarginTimes;

    @NonNull
    public final TextView tvTagSt;

    @NonNull
    public final TextView volume;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView approximatePrice;

    @NonNull
    public final TextView percentChange;

    /**
     * Argument order matches the order of bind's lookups and its constructor call; each view is
     * stored in the field of the same name.
     */
    private NewmainmarketListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFavorite, @NonNull TextView currencyPairNameLeft, @NonNull TextView currencyPairNameRight, @NonNull TextView tvMarginTimes, @NonNull TextView tvTagSt, @NonNull TextView volume, @NonNull TextView price, @NonNull TextView approximatePrice, @NonNull TextView percentChange) {
        this.rootView = rootView;
        this.ivFavorite = ivFavorite;
        this.currencyPairNameLeft = currencyPairNameLeft;
        this.currencyPairNameRight = currencyPairNameRight;
        this.tvMarginTimes = tvMarginTimes;
        this.tvTagSt = tvTagSt;
        this.volume = volume;
        this.price = price;
        this.approximatePrice = approximatePrice;
        this.percentChange = percentChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewmainmarketListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root has no container-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null here, as the one-argument overload passes it, but only while
     * attachToParent is false; with true, addView would throw a NullPointerException.
     */
    @NonNull
    public static NewmainmarketListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so the returned root is the item view itself;
        // attaching, when requested, happens by hand below.
        View root = inflater.inflate(R.layout.newmainmarket_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewmainmarketListItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it still names the missing view.
        int id;
        // Leaves the block at the first missing view. Example: if price is absent, the six lookups
        // before it succeed, id stays R.id.price, and the exception names price.
        missingId:
        {
            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.currency_pair_name_left;
            TextView currencyPairNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (currencyPairNameLeft == null) {
                break missingId;
            }

            id = R.id.currency_pair_name_right;
            TextView currencyPairNameRight = ViewBindings.findChildViewById(rootView, id);
            if (currencyPairNameRight == null) {
                break missingId;
            }

            id = R.id.tv_margin_times;
            TextView tvMarginTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTimes == null) {
                break missingId;
            }

            id = R.id.tv_tag_st;
            TextView tvTagSt = ViewBindings.findChildViewById(rootView, id);
            if (tvTagSt == null) {
                break missingId;
            }

            id = R.id.volume;
            TextView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.approximate_price;
            TextView approximatePrice = ViewBindings.findChildViewById(rootView, id);
            if (approximatePrice == null) {
                break missingId;
            }

            id = R.id.percent_change;
            TextView percentChange = ViewBindings.findChildViewById(rootView, id);
            if (percentChange == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new NewmainmarketListItemBinding((ConstraintLayout) rootView, ivFavorite, currencyPairNameLeft, currencyPairNameRight, tvMarginTimes, tvTagSt, volume, price, approximatePrice, percentChange);
        }
        // Converts the numeric id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
