/*
 * Binds a ConstraintLayout row that holds four TextViews. inflate creates the view tree detached,
 * adds it to the parent if asked, and hands it to bind. bind looks up each required child in a
 * fixed order and builds the binding only when all four are found. Otherwise it throws, naming the
 * missing view's resource.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemEarnSubscribeSuccessProductBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvApy;

    public final TextView tvHigh;

    public final TextView tvTerm;

    public final TextView tvType;

    public ItemEarnSubscribeSuccessProductBinding(ConstraintLayout rootView, TextView tvApy, TextView tvHigh, TextView tvTerm, TextView tvType) {
        this.rootView = rootView;
        this.tvApy = tvApy;
        this.tvHigh = tvHigh;
        this.tvTerm = tvTerm;
        this.tvType = tvType;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The inflater gets parent with false, so parent only shapes the root's layout params. Any
     * attachment is done by addView, which needs a non-null parent.
     */
    public static ItemEarnSubscribeSuccessProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_earn_subscribe_success_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEarnSubscribeSuccessProductBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // tried. For example, a missing tv_term leaves id equal to R.id.tv_term, so the message
        // names that view. Only a full pass reaches the return.
        missingId:
        {
            id = R.id.tv_apy;
            TextView tvApy = ViewBindings.findChildViewById(rootView, id);
            if (tvApy == null) {
                break missingId;
            }

            id = R.id.tv_high;
            TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvHigh == null) {
                break missingId;
            }

            id = R.id.tv_term;
            TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new ItemEarnSubscribeSuccessProductBinding((ConstraintLayout) rootView, tvApy, tvHigh, tvTerm, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
