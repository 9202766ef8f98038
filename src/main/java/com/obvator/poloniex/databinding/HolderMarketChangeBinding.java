/*
 * Binds holder_market_change. inflate builds the tree and calls bind, which resolves ll_market,
 * iv_help and rv_market in that order under the LinearLayout root. It then builds the binding or
 * throws with the first missing ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HolderMarketChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMarket;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final RecyclerView rvMarket;

    /**
     * Private. The three child views arrive in lookup order, and each has a distinct type, so a
     * swapped argument fails to compile.
     */
    private HolderMarketChangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMarket, @NonNull ImageView ivHelp, @NonNull RecyclerView rvMarket) {
        this.rootView = rootView;
        this.llMarket = llMarket;
        this.ivHelp = ivHelp;
        this.rvMarket = rvMarket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderMarketChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderMarketChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the LinearLayout as the returned root for bind; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.holder_market_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderMarketChangeBinding bind(@NonNull View rootView) {
        int id;
        // Example: with iv_help absent, id is R.id.iv_help at the break, rv_market is never looked
        // up, and the message names iv_help.
        missingId:
        {
            id = R.id.ll_market;
            LinearLayout llMarket = ViewBindings.findChildViewById(rootView, id);
            if (llMarket == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.rv_market;
            RecyclerView rvMarket = ViewBindings.findChildViewById(rootView, id);
            if (rvMarket == null) {
                break missingId;
            }

            // The root cast comes last: a root that is not a LinearLayout throws
            // ClassCastException after all three lookups pass.
            return new HolderMarketChangeBinding((LinearLayout) rootView, llMarket, ivHelp, rvMarket);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
