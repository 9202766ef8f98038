/*
 * Holds typed references to the views of the controller_withdrawal_detail layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * 35 required children by resource id, one after another, and stops at the first that cannot be
 * found. That child is reported by resource name in a NullPointerException. When every lookup
 * succeeds, the private constructor stores each view in a public final field, and together with
 * getRoot these give callers direct access without searching the tree again.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.WithdrawalProgressBar;

/**
 * Instances are immutable: all fields are final and assigned only in the constructor, so every
 * reference stays tied to the tree passed to bind.
 */
public final class ControllerWithdrawalDetailBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout so getRoot can return that concrete type instead of plain
     * View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutMain;

    /**
     * Declared as plain View, so any view class carrying this id satisfies the lookup; the other
     * clickable fields, backgroundView and marker follow the same rule.
     */
    @NonNull
    public final View clickable0;

    @NonNull
    public final View clickable1;

    @NonNull
    public final View clickable2;

    @NonNull
    public final View clickable3;

    @NonNull
    public final View clickable4;

    @NonNull
    public final View clickable5;

    @NonNull
    public final View clickable6;

    @NonNull
    public final View clickable7;

    @NonNull
    public final TextView addressLine1;

    @NonNull
    public final TextView textViewOrderIdValue;

    @NonNull
    public final TextView textViewMemoValue;

    @NonNull
    public final TextView textViewTransferValue;

    @NonNull
    public final TextView textViewInitiatedValue;

    @NonNull
    public final TextView textViewUpdatedValue;

    @NonNull
    public final TextView textViewCompletedValue;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final LinearLayout addressLine1Wrapper;

    @NonNull
    public final TextView textViewChainName;

    @NonNull
    public final TextView textViewChainType;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView textViewTransfer;

    @NonNull
    public final TextView memo;

    /**
     * Uses the app's own WithdrawalProgressBar type, so the view under R.id.progress must be that
     * class or a subclass of it.
     */
    @NonNull
    public final WithdrawalProgressBar progress;

    @NonNull
    public final TextView completedLabel;

    @NonNull
    public final TextView estimateTimeLabel;

    @NonNull
    public final TextView estimateTimeValue;

    @NonNull
    public final View marker;

    @NonNull
    public final TextView textViewError;

    @NonNull
    public final TextView withdrawAmountText;

    @NonNull
    public final TextView tickerDetail;

    @NonNull
    public final TextView textViewTransferStatus;

    @NonNull
    public final LinearLayout errorWrapper;

    private ControllerWithdrawalDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain, @NonNull View clickable0, @NonNull View clickable1, @NonNull View clickable2, @NonNull View clickable3, @NonNull View clickable4, @NonNull View clickable5, @NonNull View clickable6, @NonNull View clickable7, @NonNull TextView addressLine1, @NonNull TextView textViewOrderIdValue, @NonNull TextView textViewMemoValue, @NonNull TextView textViewTransferValue, @NonNull TextView textViewInitiatedValue, @NonNull TextView textViewUpdatedValue, @NonNull TextView textViewCompletedValue, @NonNull TextView errorMessage, @NonNull View backgroundView, @NonNull LinearLayout addressLine1Wrapper, @NonNull TextView textViewChainName, @NonNull TextView textViewChainType, @NonNull ImageView errorIcon, @NonNull RecyclerView recyclerview, @NonNull TextView textViewTransfer, @NonNull TextView memo, @NonNull WithdrawalProgressBar progress, @NonNull TextView completedLabel, @NonNull TextView estimateTimeLabel, @NonNull TextView estimateTimeValue, @NonNull View marker, @NonNull TextView textViewError, @NonNull TextView withdrawAmountText, @NonNull TextView tickerDetail, @NonNull TextView textViewTransferStatus, @NonNull LinearLayout errorWrapper) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.clickable0 = clickable0;
        this.clickable1 = clickable1;
        this.clickable2 = clickable2;
        this.clickable3 = clickable3;
        this.clickable4 = clickable4;
        this.clickable5 = clickable5;
        this.clickable6 = clickable6;
        this.clickable7 = clickable7;
        this.addressLine1 = addressLine1;
        this.textViewOrderIdValue = textViewOrderIdValue;
        this.textViewMemoValue = textViewMemoValue;
        this.textViewTransferValue = textViewTransferValue;
        this.textViewInitiatedValue = textViewInitiatedValue;
        this.textViewUpdatedValue = textViewUpdatedValue;
        this.textViewCompletedValue = textViewCompletedValue;
        this.errorMessage = errorMessage;
        this.backgroundView = backgroundView;
        this.addressLine1Wrapper = addressLine1Wrapper;
        this.textViewChainName = textViewChainName;
        this.textViewChainType = textViewChainType;
        this.errorIcon = errorIcon;
        this.recyclerview = recyclerview;
        this.textViewTransfer = textViewTransfer;
        this.memo = memo;
        this.progress = progress;
        this.completedLabel = completedLabel;
        this.estimateTimeLabel = estimateTimeLabel;
        this.estimateTimeValue = estimateTimeValue;
        this.marker = marker;
        this.textViewError = textViewError;
        this.withdrawAmountText = withdrawAmountText;
        this.tickerDetail = tickerDetail;
        this.textViewTransferStatus = textViewTransferStatus;
        this.errorWrapper = errorWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes yield no LayoutParams until
     * the caller adds it to a container.
     */
    @NonNull
    public static ControllerWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutParams can be created for it; the literal false keeps
        // inflate returning the new root, which bind below requires.
        View root = inflater.inflate(R.layout.controller_withdrawal_detail, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerWithdrawalDetailBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a lookup fails it still holds the id that was
        // missing and can be named in the exception.
        int id;
        // Labelled block used as an early exit: any break skips the return inside and falls to the
        // exception below it.
        missingId:
        {
            id = R.id.layout_main;
            // findChildViewById searches only below the root, never the root itself, so
            // layout_main must be a LinearLayout nested inside the root rather than the root under
            // another id.
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // The eight clickable ids are checked in ascending order; if clickable3 and clickable6
            // are both absent, only clickable3 is reported.
            id = R.id.clickable0;
            // A wrong view class is not detected by the null check: the type is taken from the
            // assignment, so a mismatch surfaces as a ClassCastException.
            View clickable0 = ViewBindings.findChildViewById(rootView, id);
            if (clickable0 == null) {
                break missingId;
            }

            id = R.id.clickable1;
            View clickable1 = ViewBindings.findChildViewById(rootView, id);
            if (clickable1 == null) {
                break missingId;
            }

            id = R.id.clickable2;
            View clickable2 = ViewBindings.findChildViewById(rootView, id);
            if (clickable2 == null) {
                break missingId;
            }

            id = R.id.clickable3;
            View clickable3 = ViewBindings.findChildViewById(rootView, id);
            if (clickable3 == null) {
                break missingId;
            }

            id = R.id.clickable4;
            View clickable4 = ViewBindings.findChildViewById(rootView, id);
            if (clickable4 == null) {
                break missingId;
            }

            id = R.id.clickable5;
            View clickable5 = ViewBindings.findChildViewById(rootView, id);
            if (clickable5 == null) {
                break missingId;
            }

            id = R.id.clickable6;
            View clickable6 = ViewBindings.findChildViewById(rootView, id);
            if (clickable6 == null) {
                break missingId;
            }

            id = R.id.clickable7;
            View clickable7 = ViewBindings.findChildViewById(rootView, id);
            if (clickable7 == null) {
                break missingId;
            }

            id = R.id.address_line1;
            TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
            if (addressLine1 == null) {
                break missingId;
            }

            id = R.id.text_view_order_id_value;
            TextView textViewOrderIdValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderIdValue == null) {
                break missingId;
            }

            // text_view_memo_value and memo are different ids, and each must be present on its own
            // for binding to succeed.
            id = R.id.text_view_memo_value;
            TextView textViewMemoValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewMemoValue == null) {
                break missingId;
            }

            id = R.id.text_view_transfer_value;
            TextView textViewTransferValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransferValue == null) {
                break missingId;
            }

            id = R.id.text_view_initiated_value;
            TextView textViewInitiatedValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewInitiatedValue == null) {
                break missingId;
            }

            id = R.id.text_view_updated_value;
            TextView textViewUpdatedValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewUpdatedValue == null) {
                break missingId;
            }

            id = R.id.text_view_completed_value;
            TextView textViewCompletedValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewCompletedValue == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            // Each lookup starts again from the root, so the order of these checks need not follow
            // nesting in the layout; address_line1_wrapper is checked after address_line1.
            id = R.id.address_line1_wrapper;
            LinearLayout addressLine1Wrapper = ViewBindings.findChildViewById(rootView, id);
            if (addressLine1Wrapper == null) {
                break missingId;
            }

            id = R.id.text_view_chain_name;
            TextView textViewChainName = ViewBindings.findChildViewById(rootView, id);
            if (textViewChainName == null) {
                break missingId;
            }

            id = R.id.text_view_chain_type;
            TextView textViewChainType = ViewBindings.findChildViewById(rootView, id);
            if (textViewChainType == null) {
                break missingId;
            }

            id = R.id.error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.text_view_transfer;
            TextView textViewTransfer = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransfer == null) {
                break missingId;
            }

            id = R.id.memo;
            TextView memo = ViewBindings.findChildViewById(rootView, id);
            if (memo == null) {
                break missingId;
            }

            id = R.id.progress;
            // If a view with this id exists but is not a WithdrawalProgressBar, the failure is a
            // ClassCastException here, not the missing-view exception.
            WithdrawalProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.completed_label;
            TextView completedLabel = ViewBindings.findChildViewById(rootView, id);
            if (completedLabel == null) {
                break missingId;
            }

            id = R.id.estimate_time_label;
            TextView estimateTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (estimateTimeLabel == null) {
                break missingId;
            }

            id = R.id.estimate_time_value;
            TextView estimateTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (estimateTimeValue == null) {
                break missingId;
            }

            id = R.id.marker;
            View marker = ViewBindings.findChildViewById(rootView, id);
            if (marker == null) {
                break missingId;
            }

            id = R.id.text_view_error;
            TextView textViewError = ViewBindings.findChildViewById(rootView, id);
            if (textViewError == null) {
                break missingId;
            }

            id = R.id.withdraw_amount_text;
            TextView withdrawAmountText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawAmountText == null) {
                break missingId;
            }

            id = R.id.ticker_detail;
            TextView tickerDetail = ViewBindings.findChildViewById(rootView, id);
            if (tickerDetail == null) {
                break missingId;
            }

            id = R.id.text_view_transfer_status;
            TextView textViewTransferStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransferStatus == null) {
                break missingId;
            }

            // Last of the 35 lookups; control reaches the return below only after this one also
            // finds its view.
            id = R.id.error_wrapper;
            LinearLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
            if (errorWrapper == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type fails
            // here after all child lookups have passed.
            return new ControllerWithdrawalDetailBinding((LinearLayout) rootView, layoutMain, clickable0, clickable1, clickable2, clickable3, clickable4, clickable5, clickable6, clickable7, addressLine1, textViewOrderIdValue, textViewMemoValue, textViewTransferValue, textViewInitiatedValue, textViewUpdatedValue, textViewCompletedValue, errorMessage, backgroundView, addressLine1Wrapper, textViewChainName, textViewChainType, errorIcon, recyclerview, textViewTransfer, memo, progress, completedLabel, estimateTimeLabel, estimateTimeValue, marker, textViewError, withdrawAmountText, tickerDetail, textViewTransferStatus, errorWrapper);
        }
        // Reached only by a break; getResourceName turns the failing id into its package:type/name
        // form, e.g. a missing error_wrapper gives a name ending in ":id/error_wrapper".
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException, so code that wants to handle an incomplete layout must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
