/*
 * Gives typed access to the views of the item_reminder_price layout: the CheckBox cb, a flag image
 * and flag text, price, fiat and frequency texts, and a delete image. Instances come only from the
 * static factories. inflate builds the tree from the layout resource and delegates to bind, and
 * bind resolves all seven children by ID before calling the private constructor. Every field is
 * final and checked for null first, so code holding an instance can use any of its views without
 * further null checks.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemReminderPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cb;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final TextView tvFlag;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvFiat;

    @NonNull
    public final TextView tvFrequency;

    @NonNull
    public final ImageView ivDelete;

    private ItemReminderPriceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb, @NonNull ImageView ivFlag, @NonNull TextView tvFlag, @NonNull TextView tvPrice, @NonNull TextView tvFiat, @NonNull TextView tvFrequency, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.cb = cb;
        this.ivFlag = ivFlag;
        this.tvFlag = tvFlag;
        this.tvPrice = tvPrice;
        this.tvFiat = tvFiat;
        this.tvFrequency = tvFrequency;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReminderPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no layout params from a container until the
        // caller adds it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReminderPriceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it always returns the item root. When
        // attachToParent is true, the view is attached by addView below, which then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_reminder_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReminderPriceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If several views are absent, only the earliest in this
        // order is named, for example iv_flag when both iv_flag and tv_price are missing.
        missingId:
        {
            id = R.id.cb;
            CheckBox cb = ViewBindings.findChildViewById(rootView, id);
            if (cb == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_fiat;
            TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
            if (tvFiat == null) {
                break missingId;
            }

            id = R.id.tv_frequency;
            TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequency == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            return new ItemReminderPriceBinding((ConstraintLayout) rootView, cb, ivFlag, tvFlag, tvPrice, tvFiat, tvFrequency, ivDelete);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message names the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
