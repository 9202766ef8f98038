/*
 * Binds the dialog_withdraw_duration_select_blockchain layout, giving callers direct references to
 * its RecyclerView and its close icon. inflate creates the layout and hands its root to bind. bind
 * looks up blockchain_list and then iv_close, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogWithdrawDurationSelectBlockchainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView blockchainList;

    @NonNull
    public final ImageView ivClose;

    private DialogWithdrawDurationSelectBlockchainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView blockchainList, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.blockchainList = blockchainList;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWithdrawDurationSelectBlockchainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the returned view is the layout root, not parent.
     * Attaching then happens through addView, which requires a non-null parent.
     */
    @NonNull
    public static DialogWithdrawDurationSelectBlockchainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_withdraw_duration_select_blockchain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both ids are missing, the message names blockchain_list because it is checked first. A
     * root that is not a LinearLayout fails at the cast on the return line.
     */
    @NonNull
    public static DialogWithdrawDurationSelectBlockchainBinding bind(@NonNull View rootView) {
        int id;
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

            return new DialogWithdrawDurationSelectBlockchainBinding((LinearLayout) rootView, blockchainList, ivClose);
        }
        // getResourceName turns the failing int id into a readable name, such as
        // com.obvator.poloniex:id/iv_close, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
