/*
 * Binds the item_wallet_record layout, rooted in a ConstraintLayout, exposing a point image, a
 * bottom divider and four text views for amount, date, name and status. Callers get an instance
 * from inflate or bind, fill the text views for each record and attach getRoot. bind checks all
 * six children before the constructor runs.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import android.view.View;

public final class ItemWalletRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivPoint;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    public ItemWalletRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivPoint, @NonNull View lineBottom, @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivPoint = ivPoint;
        this.lineBottom = lineBottom;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for LayoutParams. With attachToParent true, the parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletRecordBinding bind(@NonNull View rootView) {
        int id;
        // The id variable outlives each lookup so that the shared error path after the block can
        // report which view was absent. Checks run in the listed order, iv_point first and
        // tv_status last, so only the earliest missing one is named.
        missingId:
        {
            id = R.id.iv_point;
            ShapeableImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new ItemWalletRecordBinding((ConstraintLayout) rootView, ivPoint, lineBottom, tvAmount, tvDate, tvName, tvStatus);
        }
        // Resources.getResourceName turns the int id into a readable name, and the failure is
        // raised as a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
