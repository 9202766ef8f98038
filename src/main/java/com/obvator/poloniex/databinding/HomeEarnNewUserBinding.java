/*
 * Binds the home_earn_new_user layout: a LinearLayout root holding two image views and five text
 * views. It is used on its own through inflate, and also nested when HomeEarnControllerBinding
 * passes it the view found under layout_new_user. In both paths bind looks up seven ids in order
 * and returns a binding only when each one is present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HomeEarnNewUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvOriginalRate;

    @NonNull
    public final TextView tvMinSubscription;

    @NonNull
    public final TextView tvPeriod;

    /**
     * Five parameters are TextView, so arguments matched by position can be swapped without a
     * compile error. The call in bind must keep the same order as this list.
     */
    private HomeEarnNewUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull TextView tvName, @NonNull TextView tvRate, @NonNull TextView tvOriginalRate, @NonNull TextView tvMinSubscription, @NonNull TextView tvPeriod) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivTag = ivTag;
        this.tvName = tvName;
        this.tvRate = tvRate;
        this.tvOriginalRate = tvOriginalRate;
        this.tvMinSubscription = tvMinSubscription;
        this.tvPeriod = tvPeriod;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeEarnNewUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeEarnNewUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs, rather
        // than the parent.
        View root = inflater.inflate(R.layout.home_earn_new_user, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeEarnNewUserBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves id at the failing id when breaking out. If iv_icon, iv_tag and
        // tv_name resolve but tv_rate does not, the message names tv_rate, and tv_original_rate
        // onward are never checked.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_original_rate;
            TextView tvOriginalRate = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalRate == null) {
                break missingId;
            }

            id = R.id.tv_min_subscription;
            TextView tvMinSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvMinSubscription == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            // When reached from the nested path, the view found under layout_new_user must itself
            // be a LinearLayout, or this cast throws ClassCastException.
            return new HomeEarnNewUserBinding((LinearLayout) rootView, ivIcon, ivTag, tvName, tvRate, tvOriginalRate, tvMinSubscription, tvPeriod);
        }
        // The numeric id becomes a resource name so the failure points to a readable view id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
