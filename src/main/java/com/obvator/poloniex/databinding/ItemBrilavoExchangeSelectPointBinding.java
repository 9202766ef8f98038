/*
 * Binds a selectable point row, exposing the point icon, its name, the held and exchangeable
 * amounts, a disable hint and a checked icon. The inflate calls create the view tree and delegate
 * to bind. Bind finds the six child ids in order and builds the binding only when none is missing,
 * throwing with the name of the first absent id otherwise.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.View;

public final class ItemBrilavoExchangeSelectPointBinding implements ViewBinding {
    /**
     * Kept as LinearLayout because bind casts the passed root to that type, and getRoot returns
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final TextView tvPointName;

    @NonNull
    public final TextView tvHoldNum;

    @NonNull
    public final TextView tvAllowExchangeNum;

    @NonNull
    public final TextView tvDisableHint;

    @NonNull
    public final ImageView ivChecked;

    /**
     * Private, so instances are only made by bind after all six children have been found.
     */
    private ItemBrilavoExchangeSelectPointBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoint, @NonNull TextView tvPointName, @NonNull TextView tvHoldNum, @NonNull TextView tvAllowExchangeNum, @NonNull TextView tvDisableHint, @NonNull ImageView ivChecked) {
        this.rootView = rootView;
        this.ivPoint = ivPoint;
        this.tvPointName = tvPointName;
        this.tvHoldNum = tvHoldNum;
        this.tvAllowExchangeNum = tvAllowExchangeNum;
        this.tvDisableHint = tvDisableHint;
        this.ivChecked = ivChecked;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoExchangeSelectPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root is left detached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoExchangeSelectPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, LayoutInflater creates layout params for that
        // parent but does not attach the view. The addView below attaches it when asked.
        View root = inflater.inflate(R.layout.item_brilavo_exchange_select_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoExchangeSelectPointBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id being searched. Breaking out of this labeled
        // block therefore carries the missing id to the error path.
        missingId:
        {
            id = R.id.iv_point;
            ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.tv_point_name;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            id = R.id.tv_hold_num;
            TextView tvHoldNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldNum == null) {
                break missingId;
            }

            id = R.id.tv_allow_exchange_num;
            TextView tvAllowExchangeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllowExchangeNum == null) {
                break missingId;
            }

            id = R.id.tv_disable_hint;
            TextView tvDisableHint = ViewBindings.findChildViewById(rootView, id);
            if (tvDisableHint == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            // Only reached when all six lookups were non-null. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ItemBrilavoExchangeSelectPointBinding((LinearLayout) rootView, ivPoint, tvPointName, tvHoldNum, tvAllowExchangeNum, tvDisableHint, ivChecked);
        }
        // Example: a missing tv_hold_num leaves id equal to R.id.tv_hold_num. getResourceName
        // gives a name of the form package:id/tv_hold_num, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
