/*
 * Binds the redeemed-rewards section: a button, a bottom ConstraintLayout, a FrameLayout, three
 * LinearLayout containers and five text views under a LinearLayout root. Both inflate calls
 * inflate that layout and pass the root to bind. Bind looks up the eleven child ids in a fixed
 * order and builds the binding only once all are found. A missing child stops the sequence and
 * raises an exception naming it. Fields are final and public, so callers read the views directly
 * and cannot rebind them to another tree.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemBrilavoRedeemedRewardsBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the incoming root to that class. getRoot returns the
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed Button, so the lookup's generic cast requires the view with this id to be a Button or
     * a subclass.
     */
    @NonNull
    public final Button btEarnAirdrops;

    @NonNull
    public final ConstraintLayout clBottomContainer;

    /**
     * FrameLayout is the only frame container in the section, and it needs its own import.
     */
    @NonNull
    public final FrameLayout flRedeemedRewardContainer;

    @NonNull
    public final LinearLayout llOpenAssetContainer;

    /**
     * The three LinearLayout containers are typed so callers can add child views to them directly.
     */
    @NonNull
    public final LinearLayout llOpenIconContainer;

    @NonNull
    public final LinearLayout llRedeemedRewardIconContainer;

    @NonNull
    public final TextView tvConfigureCurrency;

    @NonNull
    public final TextView tvOpenedAsset;

    @NonNull
    public final TextView tvParticipatingAssets;

    @NonNull
    public final TextView tvRedeemedReward;

    @NonNull
    public final TextView tvRewardHint;

    /**
     * Private: instances come only from bind, which checks all eleven views first.
     */
    private ItemBrilavoRedeemedRewardsBinding(@NonNull LinearLayout rootView, @NonNull Button btEarnAirdrops, @NonNull ConstraintLayout clBottomContainer, @NonNull FrameLayout flRedeemedRewardContainer, @NonNull LinearLayout llOpenAssetContainer, @NonNull LinearLayout llOpenIconContainer, @NonNull LinearLayout llRedeemedRewardIconContainer, @NonNull TextView tvConfigureCurrency, @NonNull TextView tvOpenedAsset, @NonNull TextView tvParticipatingAssets, @NonNull TextView tvRedeemedReward, @NonNull TextView tvRewardHint) {
        this.rootView = rootView;
        this.btEarnAirdrops = btEarnAirdrops;
        this.clBottomContainer = clBottomContainer;
        this.flRedeemedRewardContainer = flRedeemedRewardContainer;
        this.llOpenAssetContainer = llOpenAssetContainer;
        this.llOpenIconContainer = llOpenIconContainer;
        this.llRedeemedRewardIconContainer = llRedeemedRewardIconContainer;
        this.tvConfigureCurrency = tvConfigureCurrency;
        this.tvOpenedAsset = tvOpenedAsset;
        this.tvParticipatingAssets = tvParticipatingAssets;
        this.tvRedeemedReward = tvRedeemedReward;
        this.tvRewardHint = tvRewardHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoRedeemedRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoRedeemedRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params
        // suited to that parent without adding the view. The returned root is then always the
        // layout's own top view.
        View root = inflater.inflate(R.layout.item_brilavo_redeemed_rewards, parent, false);
        // Attaching here relies on a real parent. The one-argument overload passes null with
        // false, so it never reaches this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoRedeemedRewardsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns each failed lookup into a jump to the error path. Since id is
        // set before each search, it still holds the failing id after the break.
        missingId:
        {
            id = R.id.bt_earn_airdrops;
            Button btEarnAirdrops = ViewBindings.findChildViewById(rootView, id);
            if (btEarnAirdrops == null) {
                break missingId;
            }

            id = R.id.cl_bottom_container;
            // The generic call takes its type from this assignment. A view with this id that is
            // not a ConstraintLayout throws ClassCastException instead of the missing-id message.
            ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (clBottomContainer == null) {
                break missingId;
            }

            id = R.id.fl_redeemed_reward_container;
            FrameLayout flRedeemedRewardContainer = ViewBindings.findChildViewById(rootView, id);
            if (flRedeemedRewardContainer == null) {
                break missingId;
            }

            id = R.id.ll_open_asset_container;
            LinearLayout llOpenAssetContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOpenAssetContainer == null) {
                break missingId;
            }

            id = R.id.ll_open_icon_container;
            LinearLayout llOpenIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOpenIconContainer == null) {
                break missingId;
            }

            id = R.id.ll_redeemed_reward_icon_container;
            LinearLayout llRedeemedRewardIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRedeemedRewardIconContainer == null) {
                break missingId;
            }

            id = R.id.tv_configure_currency;
            TextView tvConfigureCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigureCurrency == null) {
                break missingId;
            }

            id = R.id.tv_opened_asset;
            TextView tvOpenedAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenedAsset == null) {
                break missingId;
            }

            id = R.id.tv_participating_assets;
            TextView tvParticipatingAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipatingAssets == null) {
                break missingId;
            }

            id = R.id.tv_redeemed_reward;
            TextView tvRedeemedReward = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemedReward == null) {
                break missingId;
            }

            id = R.id.tv_reward_hint;
            TextView tvRewardHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardHint == null) {
                break missingId;
            }

            // Reached only when every one of the eleven lookups returned non-null. A root that is
            // not a LinearLayout fails the cast with ClassCastException.
            return new ItemBrilavoRedeemedRewardsBinding((LinearLayout) rootView, btEarnAirdrops, clBottomContainer, flRedeemedRewardContainer, llOpenAssetContainer, llOpenIconContainer, llRedeemedRewardIconContainer, tvConfigureCurrency, tvOpenedAsset, tvParticipatingAssets, tvRedeemedReward, tvRewardHint);
        }
        // Example: if every view through tv_opened_asset is found but tv_participating_assets is
        // not, id is R.id.tv_participating_assets. getResourceName yields a name of the form
        // package:id/tv_participating_assets, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
