/*
 * Binds the dialog_inner_withdrawal_confirm layout to six typed children under a LinearLayout
 * root: two ImageViews, three TextViews and a Button. A caller inflates through one of the inflate
 * overloads or binds an existing view, and every path ends in bind. bind resolves the IDs in order
 * and returns a fully populated binding, or throws naming the first absent ID. The root stays
 * private and is reachable only through getRoot, while the children are public final fields.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogInnerWithdrawalConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView amountValue;

    @NonNull
    public final TextView tvFait;

    @NonNull
    public final TextView tvReceiver;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Button positiveButton;

    /**
     * Private, so instances exist only after bind has confirmed all six views. Each field is
     * assigned exactly once here.
     */
    private DialogInnerWithdrawalConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin, @NonNull TextView amountValue, @NonNull TextView tvFait, @NonNull TextView tvReceiver, @NonNull ImageView closeButton, @NonNull Button positiveButton) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.amountValue = amountValue;
        this.tvFait = tvFait;
        this.tvReceiver = tvReceiver;
        this.closeButton = closeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInnerWithdrawalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root has no parent layout params
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInnerWithdrawalConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root. The
        // inflater returns the parent when attaching, and bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_inner_withdrawal_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInnerWithdrawalConfirmBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id is the ID whose lookup returned null. If tv_receiver is absent,
        // iv_coin, amount_value and tv_fait were found, while close_button and positive_button are
        // never searched.
        missingId:
        {
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.amount_value;
            TextView amountValue = ViewBindings.findChildViewById(rootView, id);
            if (amountValue == null) {
                break missingId;
            }

            id = R.id.tv_fait;
            TextView tvFait = ViewBindings.findChildViewById(rootView, id);
            if (tvFait == null) {
                break missingId;
            }

            id = R.id.tv_receiver;
            TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiver == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            // The Button assignment casts the generic result, so a positive_button of another view
            // class throws ClassCastException before the missing-ID check.
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // The arguments match the constructor by position, and the root must be a LinearLayout
            // or the cast throws.
            return new DialogInnerWithdrawalConfirmBinding((LinearLayout) rootView, ivCoin, amountValue, tvFait, tvReceiver, closeButton, positiveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the integer ID, so it reads as the
        // layout's own ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
