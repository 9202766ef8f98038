/*
 * Binds the activity_tab_filter layout, a LinearLayout holding one TabLayout, seven ChipGroups and
 * twelve Chips, to a holder with a final field per view. Both inflate overloads end in bind, which
 * looks up all twenty IDs in declaration order and throws on the first one it cannot find. A
 * returned holder therefore has every field set. The holder only exposes the widgets: it registers
 * no listeners and sets no checked state, so linking the tab to the groups is left to the caller.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import com.obvator.poloniex.R;

public final class ActivityTabFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout filterTab;

    /**
     * The seven ChipGroup fields are looked up independently; the holder does not record which
     * Chip sits in which group, because every Chip is found by searching the whole tree.
     */
    @NonNull
    public final ChipGroup walletFilters;

    @NonNull
    public final ChipGroup spotFilters;

    @NonNull
    public final ChipGroup ordersTradesFilters;

    @NonNull
    public final ChipGroup ordersTradesMarginEnabledFilters;

    @NonNull
    public final ChipGroup marginFilters;

    @NonNull
    public final ChipGroup futuresFilters;

    @NonNull
    public final ChipGroup loansFilters;

    /**
     * Chips are bound directly by ID, so each ID must be unique in the layout; with duplicates,
     * the lookup returns the first match in search order.
     */
    @NonNull
    public final Chip withdrawalsFilter;

    @NonNull
    public final Chip depositsFilter;

    @NonNull
    public final Chip transferFilter;

    @NonNull
    public final Chip distributionsFilter;

    @NonNull
    public final Chip spotOrderHistoryFilter;

    @NonNull
    public final Chip tradeHistoryFilter;

    @NonNull
    public final Chip openOrdersFilter;

    @NonNull
    public final Chip stopsFilter;

    @NonNull
    public final Chip orderHistoryFilter;

    @NonNull
    public final Chip fillsFilter;

    @NonNull
    public final Chip realisedPlFilter;

    @NonNull
    public final Chip rewardsFilter;

    /**
     * Twenty-one parameters, the root plus one per view, in the order bind passes them; several
     * share the Chip and ChipGroup types, so swapped arguments would compile and bind the wrong
     * widget.
     */
    private ActivityTabFilterBinding(@NonNull LinearLayout rootView, @NonNull TabLayout filterTab, @NonNull ChipGroup walletFilters, @NonNull ChipGroup spotFilters, @NonNull ChipGroup ordersTradesFilters, @NonNull ChipGroup ordersTradesMarginEnabledFilters, @NonNull ChipGroup marginFilters, @NonNull ChipGroup futuresFilters, @NonNull ChipGroup loansFilters, @NonNull Chip withdrawalsFilter, @NonNull Chip depositsFilter, @NonNull Chip transferFilter, @NonNull Chip distributionsFilter, @NonNull Chip spotOrderHistoryFilter, @NonNull Chip tradeHistoryFilter, @NonNull Chip openOrdersFilter, @NonNull Chip stopsFilter, @NonNull Chip orderHistoryFilter, @NonNull Chip fillsFilter, @NonNull Chip realisedPlFilter, @NonNull Chip rewardsFilter) {
        this.rootView = rootView;
        this.filterTab = filterTab;
        this.walletFilters = walletFilters;
        this.spotFilters = spotFilters;
        this.ordersTradesFilters = ordersTradesFilters;
        this.ordersTradesMarginEnabledFilters = ordersTradesMarginEnabledFilters;
        this.marginFilters = marginFilters;
        this.futuresFilters = futuresFilters;
        this.loansFilters = loansFilters;
        this.withdrawalsFilter = withdrawalsFilter;
        this.depositsFilter = depositsFilter;
        this.transferFilter = transferFilter;
        this.distributionsFilter = distributionsFilter;
        this.spotOrderHistoryFilter = spotOrderHistoryFilter;
        this.tradeHistoryFilter = tradeHistoryFilter;
        this.openOrdersFilter = openOrdersFilter;
        this.stopsFilter = stopsFilter;
        this.orderHistoryFilter = orderHistoryFilter;
        this.fillsFilter = fillsFilter;
        this.realisedPlFilter = realisedPlFilter;
        this.rewardsFilter = rewardsFilter;
    }

    /**
     * Returns the private rootView, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent; the root is returned unattached and without
     * parent-derived layout params.
     */
    @NonNull
    public static ActivityTabFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is nullable, but it must be non-null when attachToParent is true, because addView is
     * called on it.
     */
    @NonNull
    public static ActivityTabFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself, which bind
        // needs; attaching through inflate would return parent instead.
        View root = inflater.inflate(R.layout.activity_tab_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTabFilterBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup below either yields a view or breaks here, leaving id at the
        // ID that failed.
        missingId:
        {
            id = R.id.filter_tab;
            // findChildViewById searches the descendants of rootView by ID and returns null when
            // none matches, which triggers the break; a root that is not a ViewGroup finds
            // nothing.
            TabLayout filterTab = ViewBindings.findChildViewById(rootView, id);
            if (filterTab == null) {
                break missingId;
            }

            id = R.id.wallet_filters;
            ChipGroup walletFilters = ViewBindings.findChildViewById(rootView, id);
            if (walletFilters == null) {
                break missingId;
            }

            id = R.id.spot_filters;
            ChipGroup spotFilters = ViewBindings.findChildViewById(rootView, id);
            if (spotFilters == null) {
                break missingId;
            }

            id = R.id.orders_trades_filters;
            ChipGroup ordersTradesFilters = ViewBindings.findChildViewById(rootView, id);
            if (ordersTradesFilters == null) {
                break missingId;
            }

            id = R.id.orders_trades_margin_enabled_filters;
            ChipGroup ordersTradesMarginEnabledFilters = ViewBindings.findChildViewById(rootView, id);
            if (ordersTradesMarginEnabledFilters == null) {
                break missingId;
            }

            id = R.id.margin_filters;
            ChipGroup marginFilters = ViewBindings.findChildViewById(rootView, id);
            if (marginFilters == null) {
                break missingId;
            }

            id = R.id.futures_filters;
            ChipGroup futuresFilters = ViewBindings.findChildViewById(rootView, id);
            if (futuresFilters == null) {
                break missingId;
            }

            id = R.id.loans_filters;
            ChipGroup loansFilters = ViewBindings.findChildViewById(rootView, id);
            if (loansFilters == null) {
                break missingId;
            }

            id = R.id.withdrawals_filter;
            // From here the lookups switch from ChipGroups to single Chips; their order decides
            // which missing chip is reported when several are absent.
            Chip withdrawalsFilter = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalsFilter == null) {
                break missingId;
            }

            id = R.id.deposits_filter;
            Chip depositsFilter = ViewBindings.findChildViewById(rootView, id);
            if (depositsFilter == null) {
                break missingId;
            }

            id = R.id.transfer_filter;
            Chip transferFilter = ViewBindings.findChildViewById(rootView, id);
            if (transferFilter == null) {
                break missingId;
            }

            id = R.id.distributions_filter;
            Chip distributionsFilter = ViewBindings.findChildViewById(rootView, id);
            if (distributionsFilter == null) {
                break missingId;
            }

            id = R.id.spot_order_history_filter;
            Chip spotOrderHistoryFilter = ViewBindings.findChildViewById(rootView, id);
            if (spotOrderHistoryFilter == null) {
                break missingId;
            }

            id = R.id.trade_history_filter;
            Chip tradeHistoryFilter = ViewBindings.findChildViewById(rootView, id);
            if (tradeHistoryFilter == null) {
                break missingId;
            }

            id = R.id.open_orders_filter;
            Chip openOrdersFilter = ViewBindings.findChildViewById(rootView, id);
            if (openOrdersFilter == null) {
                break missingId;
            }

            id = R.id.stops_filter;
            Chip stopsFilter = ViewBindings.findChildViewById(rootView, id);
            if (stopsFilter == null) {
                break missingId;
            }

            id = R.id.order_history_filter;
            Chip orderHistoryFilter = ViewBindings.findChildViewById(rootView, id);
            if (orderHistoryFilter == null) {
                break missingId;
            }

            id = R.id.fills_filter;
            Chip fillsFilter = ViewBindings.findChildViewById(rootView, id);
            if (fillsFilter == null) {
                break missingId;
            }

            id = R.id.realised_pl_filter;
            Chip realisedPlFilter = ViewBindings.findChildViewById(rootView, id);
            if (realisedPlFilter == null) {
                break missingId;
            }

            // Last lookup; passing it means every field has a value.
            id = R.id.rewards_filter;
            Chip rewardsFilter = ViewBindings.findChildViewById(rootView, id);
            if (rewardsFilter == null) {
                break missingId;
            }

            // The root cast to LinearLayout throws ClassCastException if the layout root is
            // another type; that error is not turned into the missing-view message.
            return new ActivityTabFilterBinding((LinearLayout) rootView, filterTab, walletFilters, spotFilters, ordersTradesFilters, ordersTradesMarginEnabledFilters, marginFilters, futuresFilters, loansFilters, withdrawalsFilter, depositsFilter, transferFilter, distributionsFilter, spotOrderHistoryFilter, tradeHistoryFilter, openOrdersFilter, stopsFilter, orderHistoryFilter, fillsFilter, realisedPlFilter, rewardsFilter);
        }
        // Reached only through a break; id holds the ID that failed, and getResourceName gives its
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name, so the failure points at the
        // layout rather than at a later null field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
