/*
 * Binds the five text views of the layout_flexi_max_redeem_confirm_dialog layout to typed fields,
 * so callers can fill them without looking up ids themselves. The inflate overloads build the view
 * tree from that layout and pass its root to bind. bind finds each child by id in a fixed order
 * and builds the binding only when all five are present. The first missing child stops the lookups
 * and raises an exception that names its id. The root must be a LinearLayout, because bind casts
 * it to one.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Instances are created only through bind, so every public field is non-null and refers to a view
 * inside the tree returned by getRoot.
 */
public final class LayoutFlexiMaxRedeemConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPrincipal;

    @NonNull
    public final TextView tvInterest;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvTip;

    private LayoutFlexiMaxRedeemConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvPrincipal, @NonNull TextView tvInterest, @NonNull TextView tvFee, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvPrincipal = tvPrincipal;
        this.tvInterest = tvInterest;
        this.tvFee = tvFee;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlexiMaxRedeemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters; the view is
     * then added by hand when asked. attachToParent true therefore needs a non-null parent,
     * because addView is called on it.
     */
    @NonNull
    public static LayoutFlexiMaxRedeemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flexi_max_redeem_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlexiMaxRedeemConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor with id still set to the
        // id that failed. For example, if tv_amount is found but tv_principal is not, the
        // exception names tv_principal, and tv_interest, tv_fee and tv_tip are never searched.
        missingId:
        {
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_principal;
            TextView tvPrincipal = ViewBindings.findChildViewById(rootView, id);
            if (tvPrincipal == null) {
                break missingId;
            }

            id = R.id.tv_interest;
            TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvInterest == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; a root that is not a LinearLayout fails
            // here with ClassCastException.
            return new LayoutFlexiMaxRedeemConfirmDialogBinding((LinearLayout) rootView, tvAmount, tvPrincipal, tvInterest, tvFee, tvTip);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message, so the failing view is identified by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
