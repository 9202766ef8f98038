/*
 * Binds the fragment_plate_detail layout to eighteen typed child views and its LinearLayout root.
 * The group includes an app bar, summary text fields, four sort headers, a refreshable list and an
 * empty-state group. Callers obtain an instance through either inflate overload, which delegates
 * to bind, or by calling bind on an existing tree. bind looks up each ID in a fixed order and
 * stops at the first absent one with a NullPointerException carrying that ID's resource name. A
 * returned binding therefore holds a non-null reference for every field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.velrivex.design.view.PoloRiseVsFallView;
import com.velrivex.design.view.PullToRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class FragmentPlateDetailBinding implements ViewBinding {
    /**
     * The tree's top view, returned by getRoot. bind casts its argument to this type, so the
     * layout's root element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView tvPlateChange;

    @NonNull
    public final TextView tvTotalMarketCap;

    @NonNull
    public final TextView tvTotalMarketCapChange;

    @NonNull
    public final TextView tvTotalVol;

    @NonNull
    public final TextView tvTotalVolChange;

    /**
     * A custom view from the design library; the lookup succeeds only if the view under
     * rise_vs_fall_view is this class or a subclass.
     */
    @NonNull
    public final PoloRiseVsFallView riseVsFallView;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final TextView tvViewMore;

    @NonNull
    public final TextView tvSortName;

    @NonNull
    public final TextView tvSortPrice;

    @NonNull
    public final TextView tvSortVolume;

    @NonNull
    public final TextView tvSortChange;

    @NonNull
    public final PullToRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvCoinList;

    /**
     * llEmpty, ivEmpty and tvEmpty are bound like every other field, so all three must exist in
     * the layout even when the screen never shows an empty state.
     */
    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Private; bind is the sole caller and passes arguments only after all eighteen lookups have
     * succeeded.
     */
    private FragmentPlateDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TextView tvPlateChange, @NonNull TextView tvTotalMarketCap, @NonNull TextView tvTotalMarketCapChange, @NonNull TextView tvTotalVol, @NonNull TextView tvTotalVolChange, @NonNull PoloRiseVsFallView riseVsFallView, @NonNull TextView tvIntro, @NonNull TextView tvViewMore, @NonNull TextView tvSortName, @NonNull TextView tvSortPrice, @NonNull TextView tvSortVolume, @NonNull TextView tvSortChange, @NonNull PullToRefreshLayout refreshLayout, @NonNull RecyclerView rvCoinList, @NonNull LinearLayout llEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tvPlateChange = tvPlateChange;
        this.tvTotalMarketCap = tvTotalMarketCap;
        this.tvTotalMarketCapChange = tvTotalMarketCapChange;
        this.tvTotalVol = tvTotalVol;
        this.tvTotalVolChange = tvTotalVolChange;
        this.riseVsFallView = riseVsFallView;
        this.tvIntro = tvIntro;
        this.tvViewMore = tvViewMore;
        this.tvSortName = tvSortName;
        this.tvSortPrice = tvSortPrice;
        this.tvSortVolume = tvSortVolume;
        this.tvSortChange = tvSortChange;
        this.refreshLayout = refreshLayout;
        this.rvCoinList = rvCoinList;
        this.llEmpty = llEmpty;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root element's layout_* attributes are not turned into
        // LayoutParams. Prefer the three-argument overload when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from the
        // parent's type without adding the view. The add is done explicitly below if requested.
        View root = inflater.inflate(R.layout.fragment_plate_detail, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly; otherwise a NullPointerException is thrown before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlateDetailBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed check jump past the constructor call with id still holding the
        // ID that failed.
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.tv_plate_change;
            TextView tvPlateChange = ViewBindings.findChildViewById(rootView, id);
            if (tvPlateChange == null) {
                break missingId;
            }

            id = R.id.tv_total_market_cap;
            TextView tvTotalMarketCap = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketCap == null) {
                break missingId;
            }

            id = R.id.tv_total_market_cap_change;
            TextView tvTotalMarketCapChange = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketCapChange == null) {
                break missingId;
            }

            id = R.id.tv_total_vol;
            TextView tvTotalVol = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVol == null) {
                break missingId;
            }

            id = R.id.tv_total_vol_change;
            TextView tvTotalVolChange = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVolChange == null) {
                break missingId;
            }

            id = R.id.rise_vs_fall_view;
            // The generic lookup result is cast to PoloRiseVsFallView at this assignment, so a
            // different widget type under this ID throws a ClassCastException.
            PoloRiseVsFallView riseVsFallView = ViewBindings.findChildViewById(rootView, id);
            if (riseVsFallView == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_view_more;
            TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
            if (tvViewMore == null) {
                break missingId;
            }

            id = R.id.tv_sort_name;
            TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
            if (tvSortName == null) {
                break missingId;
            }

            id = R.id.tv_sort_price;
            TextView tvSortPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSortPrice == null) {
                break missingId;
            }

            id = R.id.tv_sort_volume;
            TextView tvSortVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvSortVolume == null) {
                break missingId;
            }

            id = R.id.tv_sort_change;
            TextView tvSortChange = ViewBindings.findChildViewById(rootView, id);
            if (tvSortChange == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_coin_list;
            RecyclerView rvCoinList = ViewBindings.findChildViewById(rootView, id);
            if (rvCoinList == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Reached only after all eighteen views were found; the root cast happens last, so a
            // wrong root type is reported only when every child is present.
            return new FragmentPlateDetailBinding((LinearLayout) rootView, appBarLayout, tvPlateChange, tvTotalMarketCap, tvTotalMarketCapChange, tvTotalVol, tvTotalVolChange, riseVsFallView, tvIntro, tvViewMore, tvSortName, tvSortPrice, tvSortVolume, tvSortChange, refreshLayout, rvCoinList, llEmpty, ivEmpty, tvEmpty);
        }
        // Translates the failing integer ID into its package:type/entry resource name for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so a layout missing any required view crashes here
        // at bind time rather than on first access to the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
