/*
 * Inflates and binds the deposit search history header: a ConstraintLayout root that holds a
 * delete icon and a RecyclerView of search entries. Both inflate overloads go through bind. bind
 * checks iv_delete_search_record before search_list and throws on the first one missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DepositListHistoryHeaderBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivDeleteSearchRecord;
    @NonNull
    public final RecyclerView searchList;

    /**
     * Root is the second argument here, after ivDeleteSearchRecord, not the first.
     */
    public DepositListHistoryHeaderBinding(ImageView ivDeleteSearchRecord, ConstraintLayout root, RecyclerView searchList) {
        this.root = root;
        this.ivDeleteSearchRecord = ivDeleteSearchRecord;
        this.searchList = searchList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DepositListHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepositListHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView happens only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.deposit_list_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DepositListHistoryHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves the block early, so id still names the missing view when the
        // exception is built.
        missingId: {
            id = R.id.iv_delete_search_record;
            ImageView ivDeleteSearchRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteSearchRecord == null) {
                break missingId;
            }

            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            // The arguments follow the constructor's order: icon first, then the cast root, then
            // the list. The cast needs a ConstraintLayout root.
            return new DepositListHistoryHeaderBinding(ivDeleteSearchRecord, (ConstraintLayout) rootView, searchList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
