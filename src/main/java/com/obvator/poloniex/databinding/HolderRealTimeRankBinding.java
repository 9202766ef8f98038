/*
 * Binds the holder_real_time_rank layout: a LinearLayout root holding the ll_rank container, a
 * RadioGroup, two RecyclerViews, the pre_coin container and a change-title text view. inflate
 * builds the tree, bind looks up the children in a fixed order, and the private constructor stores
 * them. The first id not found ends binding with a NullPointerException carrying its resource
 * name, so every public field of a returned binding is non-null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HolderRealTimeRankBinding implements ViewBinding {
    /**
     * Private, so it is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRank;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RecyclerView rvCoin;

    /**
     * Found before rvPreCoin; if both are missing, the message names pre_coin_container.
     */
    @NonNull
    public final LinearLayout preCoinContainer;

    @NonNull
    public final RecyclerView rvPreCoin;

    @NonNull
    public final TextView tvChangeTitle;

    /**
     * Private: bind is the only way to get an instance, so each argument has passed its null
     * check.
     */
    private HolderRealTimeRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRank, @NonNull RadioGroup radioGroup, @NonNull RecyclerView rvCoin, @NonNull LinearLayout preCoinContainer, @NonNull RecyclerView rvPreCoin, @NonNull TextView tvChangeTitle) {
        this.rootView = rootView;
        this.llRank = llRank;
        this.radioGroup = radioGroup;
        this.rvCoin = rvCoin;
        this.preCoinContainer = preCoinContainer;
        this.rvPreCoin = rvPreCoin;
        this.tvChangeTitle = tvChangeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderRealTimeRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, the code calls
     * parent.addView.
     */
    @NonNull
    public static HolderRealTimeRankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's top view, as bind expects, whatever
        // parent is.
        View root = inflater.inflate(R.layout.holder_real_time_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderRealTimeRankBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only after a break, where it names the
        // failed lookup.
        int id;
        missingId:
        {
            id = R.id.ll_rank;
            LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
            if (llRank == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rv_coin;
            RecyclerView rvCoin = ViewBindings.findChildViewById(rootView, id);
            if (rvCoin == null) {
                break missingId;
            }

            id = R.id.pre_coin_container;
            LinearLayout preCoinContainer = ViewBindings.findChildViewById(rootView, id);
            if (preCoinContainer == null) {
                break missingId;
            }

            id = R.id.rv_pre_coin;
            RecyclerView rvPreCoin = ViewBindings.findChildViewById(rootView, id);
            if (rvPreCoin == null) {
                break missingId;
            }

            id = R.id.tv_change_title;
            TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new HolderRealTimeRankBinding((LinearLayout) rootView, llRank, radioGroup, rvCoin, preCoinContainer, rvPreCoin, tvChangeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
