/*
 * Binds an icon and four text views of the layout_home_earn_product layout to typed fields, for
 * code that fills one product entry. The single-argument inflate forwards to the three-argument
 * one with no parent. That overload inflates the layout and then calls bind on the new root. bind
 * finds iv_icon, tv_name, tv_apy, tv_tag and tv_duration in that order. It builds the binding only
 * when all are found, and otherwise throws an exception that names the first missing id.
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

public final class LayoutHomeEarnProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvApy;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvDuration;

    private LayoutHomeEarnProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvApy, @NonNull TextView tvTag, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvApy = tvApy;
        this.tvTag = tvTag;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeEarnProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is not annotated here, but it may be null only when attachToParent is false, because
     * a true flag leads to parent.addView.
     */
    @NonNull
    public static LayoutHomeEarnProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false in this call, so the parent's layout parameters are applied
        // and attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.layout_home_earn_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEarnProductBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break happens it holds exactly the
        // failing id. For example, a layout without tv_tag reaches the error path with id equal to
        // R.id.tv_tag, after iv_icon, tv_name and tv_apy were found.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_apy;
            TextView tvApy = ViewBindings.findChildViewById(rootView, id);
            if (tvApy == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // Casting to LinearLayout makes the layout's root type a precondition of bind; a
            // mismatch throws ClassCastException rather than the missing-view exception.
            return new LayoutHomeEarnProductBinding((LinearLayout) rootView, ivIcon, tvName, tvApy, tvTag, tvDuration);
        }
        // Converts the failing int id to its resource name, so the message reads as a layout entry
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
