/*
 * Holds the views of a futures order item's top panel. bind is the only factory: it takes a tree
 * the caller already inflated and resolves eight child IDs in order. It then builds the binding,
 * or throws naming the first ID that was missing.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class FutureOrderItemTopPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final TextView cancelDelegation;
    public final TextView flagCoupon;
    public final TextView lever;
    public final TextView positionMode;
    public final TextView side;
    public final TextView symbol;
    public final TextView time;

    /**
     * The last parameter, timeData, fills the field time. With seven TextView parameters in a row,
     * a swapped pair compiles and points fields at the wrong views.
     */
    public FutureOrderItemTopPanelBinding(ConstraintLayout rootView, View divider, TextView cancelDelegation,
            TextView flagCoupon, TextView lever,
            TextView positionMode, TextView side, TextView symbol,
            TextView timeData) {
        this.rootView = rootView;
        this.divider = divider;
        this.cancelDelegation = cancelDelegation;
        this.flagCoupon = flagCoupon;
        this.lever = lever;
        this.positionMode = positionMode;
        this.side = side;
        this.symbol = symbol;
        this.time = timeData;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FutureOrderItemTopPanelBinding bind(View rootView) {
        // id keeps the ID of the lookup in progress, so after a break it names the one that
        // failed.
        int id;
        missingId: {
            // divider is bound as a plain View, so any widget class under that ID passes.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_cancel_delegation;
            TextView cancelDelegation = ViewBindings.findChildViewById(rootView, id);
            if (cancelDelegation == null) {
                break missingId;
            }

            id = R.id.tv_flag_coupon;
            TextView flagCoupon = ViewBindings.findChildViewById(rootView, id);
            if (flagCoupon == null) {
                break missingId;
            }

            // Resource IDs switch from snake_case to camelCase here. Fields drop the tv prefix, so
            // tvLever binds lever and tvSide binds side.
            id = R.id.tvLever;
            TextView lever = ViewBindings.findChildViewById(rootView, id);
            if (lever == null) {
                break missingId;
            }

            id = R.id.tvPositionMode;
            TextView positionMode = ViewBindings.findChildViewById(rootView, id);
            if (positionMode == null) {
                break missingId;
            }

            id = R.id.tvSide;
            TextView side = ViewBindings.findChildViewById(rootView, id);
            if (side == null) {
                break missingId;
            }

            id = R.id.tvSymbol;
            TextView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeData = ViewBindings.findChildViewById(rootView, id);
            if (timeData == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last check: a root of another type throws
            // ClassCastException after all eight IDs are found.
            return new FutureOrderItemTopPanelBinding((ConstraintLayout) rootView, divider,
                    cancelDelegation, flagCoupon, lever, positionMode, side, symbol,
                    timeData);
        }
        // getResourceName gives the full name, for example "com.obvator.poloniex:id/tvSide", which
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
