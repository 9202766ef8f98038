/*
 * Binds a point-distribution row, giving typed access to a divider, two icons and five text views
 * under a ConstraintLayout root. Inflating always routes through bind. Bind looks up the eight
 * child ids one after another and builds the binding only when every view is present, throwing
 * with the first missing id's resource name otherwise. The constructor is public, so a binding can
 * also be built directly from views the caller already holds, skipping those lookups.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemBrilavoPointDistributionBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the passed root to that class. getRoot returns the
     * same type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so the lookup accepts any view type with this id.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView ivCurrencyIcon;

    @NonNull
    public final ImageView ivPointIcon;

    @NonNull
    public final TextView tvCurrencyName;

    @NonNull
    public final TextView tvCurrencyNum;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPointName;

    @NonNull
    public final TextView tvPointNum;

    public ItemBrilavoPointDistributionBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull ImageView ivCurrencyIcon, @NonNull ImageView ivPointIcon, @NonNull TextView tvCurrencyName, @NonNull TextView tvCurrencyNum, @NonNull TextView tvDate, @NonNull TextView tvPointName, @NonNull TextView tvPointNum) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.ivPointIcon = ivPointIcon;
        this.tvCurrencyName = tvCurrencyName;
        this.tvCurrencyNum = tvCurrencyNum;
        this.tvDate = tvDate;
        this.tvPointName = tvPointName;
        this.tvPointNum = tvPointNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoPointDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoPointDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, LayoutInflater builds layout params for that
        // parent but leaves the view unattached. The addView below attaches it only when
        // requested.
        View root = inflater.inflate(R.layout.item_brilavo_point_distribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoPointDistributionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id, so breaking out of this labeled block leaves id naming
        // the view that could not be found.
        missingId:
        {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The generic lookup is typed by this assignment. A view with this id that is not an
            // ImageView causes a ClassCastException, not the missing-id message.
            id = R.id.iv_currency_icon;
            ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.iv_point_icon;
            ImageView ivPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPointIcon == null) {
                break missingId;
            }

            id = R.id.tv_currency_name;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            id = R.id.tv_currency_num;
            TextView tvCurrencyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyNum == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_point_name;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            id = R.id.tv_point_num;
            TextView tvPointNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPointNum == null) {
                break missingId;
            }

            // Reached after all eight lookups returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemBrilavoPointDistributionBinding((ConstraintLayout) rootView, bottomDivider, ivCurrencyIcon, ivPointIcon, tvCurrencyName, tvCurrencyNum, tvDate, tvPointName, tvPointNum);
        }
        // Example: a row lacking tv_point_name leaves id set to R.id.tv_point_name. The exception
        // message then ends with a name of the form package:id/tv_point_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
