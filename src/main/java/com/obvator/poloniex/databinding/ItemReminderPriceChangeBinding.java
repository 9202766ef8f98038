/*
 * Binds the item_reminder_price_change layout to a CheckBox, a flag image, condition, value and
 * frequency texts, and a delete image. inflate turns the layout resource into a view tree and
 * hands it to bind. bind resolves the six children in a fixed order and either returns a fully
 * populated instance or throws naming the first missing ID.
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

public final class ItemReminderPriceChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cb;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final TextView tvCondition;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvFrequency;

    @NonNull
    public final ImageView ivDelete;

    /**
     * The constructor is private, so an instance only exists after bind has found every view; all
     * six arguments are non-null by the time it runs.
     */
    private ItemReminderPriceChangeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb, @NonNull ImageView ivFlag, @NonNull TextView tvCondition, @NonNull TextView tvValue, @NonNull TextView tvFrequency, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.cb = cb;
        this.ivFlag = ivFlag;
        this.tvCondition = tvCondition;
        this.tvValue = tvValue;
        this.tvFrequency = tvFrequency;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReminderPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReminderPriceChangeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned root is always this
        // item. A true attachToParent is handled by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_reminder_price_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReminderPriceChangeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before it runs. A failure at tv_value, for example, exits with
        // id equal to R.id.tv_value and skips the tv_frequency and iv_delete lookups.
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

            id = R.id.tv_condition;
            TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvCondition == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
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

            // This line is reached only when all six lookups succeed, and the cast assumes the
            // layout's root is a ConstraintLayout.
            return new ItemReminderPriceChangeBinding((ConstraintLayout) rootView, cb, ivFlag, tvCondition, tvValue, tvFrequency, ivDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
