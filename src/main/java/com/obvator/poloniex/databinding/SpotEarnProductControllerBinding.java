/*
 * Binds the spot_earn_product_controller layout to seventeen typed children: platform widgets,
 * Material views, a project widget and views from a separate design library. Both inflate
 * overloads create the hierarchy without attaching it and pass its root to bind. bind looks up the
 * children one by one in a fixed order, and the first null result leaves the labeled block and
 * throws a NullPointerException carrying that view's resource name. A returned binding therefore
 * holds a non-null reference for every field, and getRoot gives back the LinearLayout root the
 * lookups searched under.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.view.inputs.SearchInputWidget;

import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.EarnRecommandView;

public final class SpotEarnProductControllerBinding implements ViewBinding {
    /**
     * Root view, reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listProduct;

    @NonNull
    public final TextView tvLastProfit;

    @NonNull
    public final TextView tvAmountCypto;

    @NonNull
    public final EarnRecommandView layoutRecommend;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    /**
     * This field and switchAutoEarn share the BasicSwitchView type but are found by distinct ids,
     * cb_match_assets and switch_auto_earn, so swapping those ids in the layout would silently
     * swap which switch each field refers to.
     */
    @NonNull
    public final BasicSwitchView cbMatchAssets;

    @NonNull
    public final ConstraintLayout clAutoEarnEnter;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SearchInputWidget search;

    @NonNull
    public final BasicSwitchView switchAutoEarn;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivEye;

    @NonNull
    public final LinearLayout layoutAccount;

    @NonNull
    public final LinearLayout autoEarn;

    @NonNull
    public final ImageView ivAutoEarnSet;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Takes the root plus seventeen positional views; several neighbours share a type (three
     * TextView, two BasicSwitchView, two LinearLayout, two ImageView), so a reordered argument in
     * bind would still compile but wire the wrong view to a field.
     */
    private SpotEarnProductControllerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listProduct, @NonNull TextView tvLastProfit, @NonNull TextView tvAmountCypto, @NonNull EarnRecommandView layoutRecommend, @NonNull LottieAnimationView loading, @NonNull PullToRefreshLayout pullToRefresh, @NonNull BasicSwitchView cbMatchAssets, @NonNull ConstraintLayout clAutoEarnEnter, @NonNull TabLayout tabLayout, @NonNull SearchInputWidget search, @NonNull BasicSwitchView switchAutoEarn, @NonNull Toolbar toolbar, @NonNull ImageView ivEye, @NonNull LinearLayout layoutAccount, @NonNull LinearLayout autoEarn, @NonNull ImageView ivAutoEarnSet, @NonNull AppBarLayout appBarLayout) {
        this.rootView = rootView;
        this.listProduct = listProduct;
        this.tvLastProfit = tvLastProfit;
        this.tvAmountCypto = tvAmountCypto;
        this.layoutRecommend = layoutRecommend;
        this.loading = loading;
        this.pullToRefresh = pullToRefresh;
        this.cbMatchAssets = cbMatchAssets;
        this.clAutoEarnEnter = clAutoEarnEnter;
        this.tabLayout = tabLayout;
        this.search = search;
        this.switchAutoEarn = switchAutoEarn;
        this.toolbar = toolbar;
        this.ivEye = ivEye;
        this.layoutAccount = layoutAccount;
        this.autoEarn = autoEarn;
        this.ivAutoEarnSet = ivAutoEarnSet;
        this.appBarLayout = appBarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotEarnProductControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpotEarnProductControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns this layout's root, which bind casts and
        // searches; attachToParent true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.spot_earn_product_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpotEarnProductControllerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the throw reports the first absent view in this
        // order; for example, if the toolbar is absent, the eleven lookups before it succeed and
        // id equals R.id.toolbar at the throw.
        missingId:
        {
            id = R.id.list_product;
            RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
            if (listProduct == null) {
                break missingId;
            }

            id = R.id.tv_last_profit;
            TextView tvLastProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvLastProfit == null) {
                break missingId;
            }

            id = R.id.tv_amount_cypto;
            TextView tvAmountCypto = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountCypto == null) {
                break missingId;
            }

            id = R.id.layout_recommend;
            // The generic lookup result is cast to the declared type at this assignment, so a view
            // with this id but a class other than EarnRecommandView fails with ClassCastException,
            // not with the missing-view exception.
            EarnRecommandView layoutRecommend = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommend == null) {
                break missingId;
            }

            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.cb_match_assets;
            BasicSwitchView cbMatchAssets = ViewBindings.findChildViewById(rootView, id);
            if (cbMatchAssets == null) {
                break missingId;
            }

            id = R.id.cl_auto_earn_enter;
            ConstraintLayout clAutoEarnEnter = ViewBindings.findChildViewById(rootView, id);
            if (clAutoEarnEnter == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.search;
            SearchInputWidget search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.switch_auto_earn;
            BasicSwitchView switchAutoEarn = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoEarn == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.layout_account;
            LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccount == null) {
                break missingId;
            }

            id = R.id.auto_earn;
            LinearLayout autoEarn = ViewBindings.findChildViewById(rootView, id);
            if (autoEarn == null) {
                break missingId;
            }

            id = R.id.iv_auto_earn_set;
            ImageView ivAutoEarnSet = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoEarnSet == null) {
                break missingId;
            }

            // The app bar is looked up last, so its absence is reported only when all sixteen
            // earlier children are present.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Requires a LinearLayout root; the seventeen children follow the constructor's
            // parameter order exactly.
            return new SpotEarnProductControllerBinding((LinearLayout) rootView, listProduct, tvLastProfit, tvAmountCypto, layoutRecommend, loading, pullToRefresh, cbMatchAssets, clAutoEarnEnter, tabLayout, search, switchAutoEarn, toolbar, ivEye, layoutAccount, autoEarn, ivAutoEarnSet, appBarLayout);
        }
        // getResourceName converts the id recorded in the failed step into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
