/*
 * Holds typed references to the views of the dialog_withdraw_confirm layout, so callers can fill
 * in and wire up a withdrawal confirmation dialog without repeated id lookups. Callers get an
 * instance from an inflate overload, which inflates the layout and passes its root to bind, or
 * they call bind directly on a view tree that is already inflated. bind resolves twenty child ids
 * in a fixed order. The first id it cannot find stops the lookup and is reported by resource name
 * in a NullPointerException. Every field is final and set once in the private constructor, which
 * only bind calls after all lookups succeed, so an instance always refers to one complete view
 * tree.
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

/**
 * The constructor is private, so instances come only from inflate or bind, and each public field
 * points at a view inside rootView.
 */
public final class DialogWithdrawConfirmBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it is given to LinearLayout,
     * so if the layout root is another class, bind throws ClassCastException after all ids are
     * found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivCurrency;

    @NonNull
    public final ImageView ivNetwork;

    @NonNull
    public final TextView tvRealCost;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvFiatValue;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvFee;

    /**
     * Bound as a LinearLayout from memo_container. If the layout puts a view of another class
     * under this id, the assignment in bind throws ClassCastException. The same holds for the
     * other two containers.
     */
    @NonNull
    public final LinearLayout memoContainer;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final LinearLayout borrowContainer;

    @NonNull
    public final LinearLayout transferrableContainer;

    @NonNull
    public final TextView tvBorrowable;

    @NonNull
    public final TextView tvHourlyBorrowRate;

    @NonNull
    public final TextView tvMaxTransferrable;

    @NonNull
    public final TextView tvTransferrable;

    /**
     * The parameter order matches the argument list in bind. Adding a view therefore takes a
     * field, a parameter here and a lookup in bind, kept in the same position. Many parameters
     * share the TextView type, so a swap would still compile.
     */
    private DialogWithdrawConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull Button positiveButton, @NonNull ImageView ivRight, @NonNull ImageView ivCurrency, @NonNull ImageView ivNetwork, @NonNull TextView tvRealCost, @NonNull TextView tvAmount, @NonNull TextView tvCurrency, @NonNull TextView tvFiatValue, @NonNull TextView tvNetwork, @NonNull TextView tvAddress, @NonNull TextView tvFee, @NonNull LinearLayout memoContainer, @NonNull TextView tvMemo, @NonNull LinearLayout borrowContainer, @NonNull LinearLayout transferrableContainer, @NonNull TextView tvBorrowable, @NonNull TextView tvHourlyBorrowRate, @NonNull TextView tvMaxTransferrable, @NonNull TextView tvTransferrable) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.positiveButton = positiveButton;
        this.ivRight = ivRight;
        this.ivCurrency = ivCurrency;
        this.ivNetwork = ivNetwork;
        this.tvRealCost = tvRealCost;
        this.tvAmount = tvAmount;
        this.tvCurrency = tvCurrency;
        this.tvFiatValue = tvFiatValue;
        this.tvNetwork = tvNetwork;
        this.tvAddress = tvAddress;
        this.tvFee = tvFee;
        this.memoContainer = memoContainer;
        this.tvMemo = tvMemo;
        this.borrowContainer = borrowContainer;
        this.transferrableContainer = transferrableContainer;
        this.tvBorrowable = tvBorrowable;
        this.tvHourlyBorrowRate = tvHourlyBorrowRate;
        this.tvMaxTransferrable = tvMaxTransferrable;
        this.tvTransferrable = tvTransferrable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Satisfies ViewBinding with the narrower LinearLayout return type. This is the view a
        // caller shows or adds to a container.
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root that need a parent to become
     * layout params are not applied.
     */
    @NonNull
    public static DialogWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root rather than parent,
        // which is what bind expects. parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.dialog_withdraw_confirm, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labeled block instead of early returns. Each failed lookup breaks out with id still
     * holding the id that failed, so the code after the block can name it. Example: if tv_amount
     * and tv_fee are both absent, tv_amount is checked first, the message names tv_amount, and
     * tv_fee is never searched.
     */
    @NonNull
    public static DialogWithdrawConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_currency;
            ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrency == null) {
                break missingId;
            }

            id = R.id.iv_network;
            ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
            if (ivNetwork == null) {
                break missingId;
            }

            id = R.id.tv_real_cost;
            TextView tvRealCost = ViewBindings.findChildViewById(rootView, id);
            if (tvRealCost == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_fiat_value;
            TextView tvFiatValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFiatValue == null) {
                break missingId;
            }

            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            // The three containers are required just like the text views. A layout variant that
            // omits any of them cannot be bound.
            id = R.id.memo_container;
            LinearLayout memoContainer = ViewBindings.findChildViewById(rootView, id);
            if (memoContainer == null) {
                break missingId;
            }

            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }

            id = R.id.borrow_container;
            LinearLayout borrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (borrowContainer == null) {
                break missingId;
            }

            id = R.id.transferrable_container;
            LinearLayout transferrableContainer = ViewBindings.findChildViewById(rootView, id);
            if (transferrableContainer == null) {
                break missingId;
            }

            id = R.id.tv_borrowable;
            TextView tvBorrowable = ViewBindings.findChildViewById(rootView, id);
            if (tvBorrowable == null) {
                break missingId;
            }

            id = R.id.tv_hourly_borrow_rate;
            TextView tvHourlyBorrowRate = ViewBindings.findChildViewById(rootView, id);
            if (tvHourlyBorrowRate == null) {
                break missingId;
            }

            id = R.id.tv_max_transferrable;
            TextView tvMaxTransferrable = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxTransferrable == null) {
                break missingId;
            }

            id = R.id.tv_transferrable;
            TextView tvTransferrable = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferrable == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded.
            return new DialogWithdrawConfirmBinding((LinearLayout) rootView, closeButton, positiveButton, ivRight, ivCurrency, ivNetwork, tvRealCost, tvAmount, tvCurrency, tvFiatValue, tvNetwork, tvAddress, tvFee, memoContainer, tvMemo, borrowContainer, transferrableContainer, tvBorrowable, tvHourlyBorrowRate, tvMaxTransferrable, tvTransferrable);
        }
        // getResourceName yields the package:type/entry form, such as
        // com.obvator.poloniex:id/tv_fee, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means a caller never receives a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
