/*
 * Binds the dialog_select_deposit_network layout: a LinearLayout root with a RecyclerView list, a
 * close ImageView and a state TextView. inflate creates the tree and passes it to bind, which
 * finds each child by id. bind returns the binding only when all three exist, and otherwise throws
 * a NullPointerException with the missing view's resource name. The RecyclerView is handed over as
 * found; nothing here sets its adapter or layout manager.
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

public final class DialogSelectDepositNetworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView blockchainList;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvShowState;

    private DialogSelectDepositNetworkBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView blockchainList, @NonNull ImageView ivClose, @NonNull TextView tvShowState) {
        this.rootView = rootView;
        this.blockchainList = blockchainList;
        this.ivClose = ivClose;
        this.tvShowState = tvShowState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDepositNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectDepositNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent only to build layout params and never attaches. addView
        // does that below, and it requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_select_deposit_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDepositNetworkBinding bind(@NonNull View rootView) {
        int id;
        // The three ids are tried in the order blockchain_list, iv_close, tv_show_state. The first
        // one not found stops the search, and id still holds it, so that view is the one reported.
        missingId:
        {
            id = R.id.blockchain_list;
            RecyclerView blockchainList = ViewBindings.findChildViewById(rootView, id);
            if (blockchainList == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_show_state;
            TextView tvShowState = ViewBindings.findChildViewById(rootView, id);
            if (tvShowState == null) {
                break missingId;
            }

            return new DialogSelectDepositNetworkBinding((LinearLayout) rootView, blockchainList, ivClose, tvShowState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
