package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.spotearn.R;

public final class FragmentEarnAssetDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SwitchCompat autoSubscribeSwitch;

    @NonNull
    public final ImageView tickerIcon;

    @NonNull
    public final Button redeemButton;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final Button understandButton;

    @NonNull
    public final LinearLayout estApyLayout;

    @NonNull
    public final LinearLayout autoBuy;

    private FragmentEarnAssetDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwitchCompat autoSubscribeSwitch, @NonNull ImageView tickerIcon, @NonNull Button redeemButton, @NonNull Button subscribeButton, @NonNull Button understandButton, @NonNull LinearLayout estApyLayout, @NonNull LinearLayout autoBuy) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.autoSubscribeSwitch = autoSubscribeSwitch;
        this.tickerIcon = tickerIcon;
        this.redeemButton = redeemButton;
        this.subscribeButton = subscribeButton;
        this.understandButton = understandButton;
        this.estApyLayout = estApyLayout;
        this.autoBuy = autoBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEarnAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEarnAssetDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_earn_asset_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEarnAssetDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.auto_subscribe_switch;
            SwitchCompat autoSubscribeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSubscribeSwitch == null) {
                break missingId;
            }

            id = R.id.ticker_icon;
            ImageView tickerIcon = ViewBindings.findChildViewById(rootView, id);
            if (tickerIcon == null) {
                break missingId;
            }

            id = R.id.redeem_button;
            Button redeemButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemButton == null) {
                break missingId;
            }

            id = R.id.subscribe_button;
            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.understand_button;
            Button understandButton = ViewBindings.findChildViewById(rootView, id);
            if (understandButton == null) {
                break missingId;
            }

            id = R.id.est_apy_layout;
            LinearLayout estApyLayout = ViewBindings.findChildViewById(rootView, id);
            if (estApyLayout == null) {
                break missingId;
            }

            id = R.id.auto_buy;
            LinearLayout autoBuy = ViewBindings.findChildViewById(rootView, id);
            if (autoBuy == null) {
                break missingId;
            }

            return new FragmentEarnAssetDetailsBinding((LinearLayout) rootView, toolbar, autoSubscribeSwitch, tickerIcon, redeemButton, subscribeButton, understandButton, estApyLayout, autoBuy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
