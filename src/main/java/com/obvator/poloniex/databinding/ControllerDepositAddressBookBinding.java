/*
 * Binds the controller_deposit_address_book layout to eleven final, non-null view fields plus a
 * LinearLayout root. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up each child id in a fixed order and builds an instance only if all
 * eleven are found. Otherwise it throws with the resource name of the first id that was missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

public final class ControllerDepositAddressBookBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the same view that was passed to bind, cast
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final TextView reminderTopTip;

    @NonNull
    public final ConstraintLayout clListContainer;

    @NonNull
    public final ConstraintLayout clErrorContainer;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final Button btAddAddress;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final ContentLoadingProgressBar loadingView;

    /**
     * Private, so bind is the only caller, and every argument has already been checked for null.
     * To add a view, add a field, a parameter here, a lookup in bind and an argument in the
     * constructor call, all in the same order.
     */
    private ControllerDepositAddressBookBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshLayout pullToRefresh, @NonNull TextView reminderTopTip, @NonNull ConstraintLayout clListContainer, @NonNull ConstraintLayout clErrorContainer, @NonNull ImageView ivError, @NonNull TextView tvError, @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivBack, @NonNull Button btAddAddress, @NonNull RecyclerView addressList, @NonNull ContentLoadingProgressBar loadingView) {
        this.rootView = rootView;
        this.pullToRefresh = pullToRefresh;
        this.reminderTopTip = reminderTopTip;
        this.clListContainer = clListContainer;
        this.clErrorContainer = clErrorContainer;
        this.ivError = ivError;
        this.tvError = tvError;
        this.clTopContainer = clTopContainer;
        this.ivBack = ivBack;
        this.btAddAddress = btAddAddress;
        this.addressList = addressList;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and does not attach, so the root gets no container layout params and the
     * caller must place getRoot() in a hierarchy.
     */
    @NonNull
    public static ControllerDepositAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerDepositAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false. With true, LayoutInflater would return the parent rather than the
        // layout's own root, and bind needs the layout's root. Passing parent still lets the
        // inflater build layout params that suit that container.
        View root = inflater.inflate(R.layout.controller_deposit_address_book, parent, false);
        if (attachToParent) {
            // Attaches by hand. This dereferences parent, so attachToParent true with a null
            // parent throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerDepositAddressBookBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, so the code after the block runs only on failure. The label and the later
        // String can both be named missingId because Java keeps labels and variables apart.
        missingId:
        {
            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.reminder_top_tip;
            TextView reminderTopTip = ViewBindings.findChildViewById(rootView, id);
            if (reminderTopTip == null) {
                break missingId;
            }

            id = R.id.cl_list_container;
            ConstraintLayout clListContainer = ViewBindings.findChildViewById(rootView, id);
            if (clListContainer == null) {
                break missingId;
            }

            id = R.id.cl_error_container;
            ConstraintLayout clErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (clErrorContainer == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.bt_add_address;
            Button btAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (btAddAddress == null) {
                break missingId;
            }

            id = R.id.address_list;
            RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
            if (addressList == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. A root that is not a LinearLayout
            // therefore fails here with a ClassCastException, not with the missing-view error.
            return new ControllerDepositAddressBookBinding((LinearLayout) rootView, pullToRefresh, reminderTopTip, clListContainer, clErrorContainer, ivError, tvError, clTopContainer, ivBack, btAddAddress, addressList, loadingView);
        }
        // Example: if pull_to_refresh is found but reminder_top_tip is not, id still holds
        // R.id.reminder_top_tip. getResourceName turns it into a package:id/reminder_top_tip name,
        // which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
