/*
 * Holds typed references to the views of the controller_token_economy layout, whose root is a
 * PullToRefreshLayout holding line and pie charts, three RecyclerViews and several text views.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * required child by resource id in a fixed order and stops at the first one that is absent. A
 * successful bind returns a holder whose public final fields and getRoot give callers direct
 * access to the views, with no repeated findViewById calls.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.velrivex.design.view.PullToRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * one view tree it was built from; a new tree needs a new instance from bind.
 */
public final class ControllerTokenEconomyBinding implements ViewBinding {
    /**
     * Private and typed as PullToRefreshLayout so getRoot can return the concrete root type
     * instead of plain View.
     */
    @NonNull
    private final PullToRefreshLayout rootView;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final TextView tvLockValue;

    @NonNull
    public final TextView tvLockPercent;

    @NonNull
    public final TextView tvUnlockValue;

    @NonNull
    public final TextView tvUnlockPercent;

    @NonNull
    public final TextView tvUnknowValue;

    @NonNull
    public final TextView tvUnknowPercent;

    @NonNull
    public final ImageView ivUnlockTip;

    @NonNull
    public final ConstraintLayout clNextUnlock;

    @NonNull
    public final TextView tvNoUnlock;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final RecyclerView rvDot;

    @NonNull
    public final RecyclerView rvTokenUnlock;

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final TextView more;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final RecyclerView rvOrgDistribute;

    /**
     * Private so instances come only from bind, which has already checked that none of these
     * arguments is null.
     */
    private ControllerTokenEconomyBinding(@NonNull PullToRefreshLayout rootView, @NonNull LinearLayout layoutMain, @NonNull TextView tvLockValue, @NonNull TextView tvLockPercent, @NonNull TextView tvUnlockValue, @NonNull TextView tvUnlockPercent, @NonNull TextView tvUnknowValue, @NonNull TextView tvUnknowPercent, @NonNull ImageView ivUnlockTip, @NonNull ConstraintLayout clNextUnlock, @NonNull TextView tvNoUnlock, @NonNull TextView tvDetail, @NonNull RecyclerView rvDot, @NonNull RecyclerView rvTokenUnlock, @NonNull LineChart lineChart, @NonNull TextView more, @NonNull PieChart pieChart, @NonNull RecyclerView rvOrgDistribute) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.tvLockValue = tvLockValue;
        this.tvLockPercent = tvLockPercent;
        this.tvUnlockValue = tvUnlockValue;
        this.tvUnlockPercent = tvUnlockPercent;
        this.tvUnknowValue = tvUnknowValue;
        this.tvUnknowPercent = tvUnknowPercent;
        this.ivUnlockTip = ivUnlockTip;
        this.clNextUnlock = clNextUnlock;
        this.tvNoUnlock = tvNoUnlock;
        this.tvDetail = tvDetail;
        this.rvDot = rvDot;
        this.rvTokenUnlock = rvTokenUnlock;
        this.lineChart = lineChart;
        this.more = more;
        this.pieChart = pieChart;
        this.rvOrgDistribute = rvOrgDistribute;
    }

    @Override
    @NonNull
    public PullToRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes produce no LayoutParams;
     * the caller must supply them when adding the root to a container.
     */
    @NonNull
    public static ControllerTokenEconomyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerTokenEconomyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for it, while the literal false
        // makes inflate return the new root itself rather than the parent; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.controller_token_economy, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerTokenEconomyBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each break leaves this labelled block early; the only way out without a break is the
        // return at its end, which needs all 17 children to be present.
        missingId:
        {
            id = R.id.layout_main;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null when nothing matches; the result type comes from the
            // assignment, so a view of another class under this id fails with a ClassCastException
            // instead.
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.tv_lock_value;
            TextView tvLockValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLockValue == null) {
                break missingId;
            }

            id = R.id.tv_lock_percent;
            TextView tvLockPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvLockPercent == null) {
                break missingId;
            }

            id = R.id.tv_unlock_value;
            TextView tvUnlockValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockValue == null) {
                break missingId;
            }

            id = R.id.tv_unlock_percent;
            TextView tvUnlockPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockPercent == null) {
                break missingId;
            }

            id = R.id.tv_unknow_value;
            TextView tvUnknowValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUnknowValue == null) {
                break missingId;
            }

            id = R.id.tv_unknow_percent;
            TextView tvUnknowPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvUnknowPercent == null) {
                break missingId;
            }

            id = R.id.iv_unlock_tip;
            ImageView ivUnlockTip = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockTip == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several views are absent only the first one
            // in the sequence is reported.
            id = R.id.cl_next_unlock;
            ConstraintLayout clNextUnlock = ViewBindings.findChildViewById(rootView, id);
            if (clNextUnlock == null) {
                break missingId;
            }

            id = R.id.tv_no_unlock;
            TextView tvNoUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvNoUnlock == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.rv_dot;
            RecyclerView rvDot = ViewBindings.findChildViewById(rootView, id);
            if (rvDot == null) {
                break missingId;
            }

            id = R.id.rv_token_unlock;
            RecyclerView rvTokenUnlock = ViewBindings.findChildViewById(rootView, id);
            if (rvTokenUnlock == null) {
                break missingId;
            }

            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.more;
            TextView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.pie_chart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rv_org_distribute;
            RecyclerView rvOrgDistribute = ViewBindings.findChildViewById(rootView, id);
            if (rvOrgDistribute == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a PullToRefreshLayout; binding any other view
            // type fails here even after every child lookup has succeeded.
            return new ControllerTokenEconomyBinding((PullToRefreshLayout) rootView, layoutMain, tvLockValue, tvLockPercent, tvUnlockValue, tvUnlockPercent, tvUnknowValue, tvUnknowPercent, ivUnlockTip, clNextUnlock, tvNoUnlock, tvDetail, rvDot, rvTokenUnlock, lineChart, more, pieChart, rvOrgDistribute);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form, so a missing tv_detail produces a message ending in
        // ":id/tv_detail" rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
