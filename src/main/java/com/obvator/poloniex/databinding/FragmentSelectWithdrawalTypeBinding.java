/*
 * Gives typed access to the fragment_select_withdrawal_type layout: a LinearLayout root holding
 * five ConstraintLayouts, two TextViews and two ImageViews. inflate builds the tree and passes it
 * to bind. bind resolves all nine children by id in field order and returns a holder only if every
 * lookup succeeds. Otherwise it throws with the resource name of the first id it could not find.
 * Callers read the public fields and get the root from getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class FragmentSelectWithdrawalTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout tip;

    @NonNull
    public final TextView htxFree;

    @NonNull
    public final TextView htxDisable;

    @NonNull
    public final ConstraintLayout clWithdrawalHtx;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ConstraintLayout clChainWithdrawl;

    @NonNull
    public final ConstraintLayout clInnerTransfer;

    @NonNull
    public final ConstraintLayout clAddressBook;

    /**
     * Private, so a holder exists only once bind has found all nine views.
     */
    private FragmentSelectWithdrawalTypeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout tip, @NonNull TextView htxFree, @NonNull TextView htxDisable, @NonNull ConstraintLayout clWithdrawalHtx, @NonNull ImageView ivHistory, @NonNull ImageView ivFinish, @NonNull ConstraintLayout clChainWithdrawl, @NonNull ConstraintLayout clInnerTransfer, @NonNull ConstraintLayout clAddressBook) {
        this.rootView = rootView;
        this.tip = tip;
        this.htxFree = htxFree;
        this.htxDisable = htxDisable;
        this.clWithdrawalHtx = clWithdrawalHtx;
        this.ivHistory = ivHistory;
        this.ivFinish = ivFinish;
        this.clChainWithdrawl = clChainWithdrawl;
        this.clInnerTransfer = clInnerTransfer;
        this.clAddressBook = clAddressBook;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectWithdrawalTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectWithdrawalTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root, not parent, so bind receives the
        // LinearLayout it casts. parent still provides layout params, and addView below attaches
        // the root when asked.
        View root = inflater.inflate(R.layout.fragment_select_withdrawal_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectWithdrawalTypeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so a break leaves id on the failing view. With tip through
        // iv_finish present but cl_chain_withdrawl absent, id ends as R.id.cl_chain_withdrawl and
        // the last two ids are never searched.
        missingId:
        {
            id = R.id.tip;
            // Assigning the generic result to ConstraintLayout means a view of another class with
            // this id throws ClassCastException instead of reaching the null check.
            ConstraintLayout tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.htx_free;
            TextView htxFree = ViewBindings.findChildViewById(rootView, id);
            if (htxFree == null) {
                break missingId;
            }

            id = R.id.htx_disable;
            TextView htxDisable = ViewBindings.findChildViewById(rootView, id);
            if (htxDisable == null) {
                break missingId;
            }

            id = R.id.cl_withdrawal_htx;
            ConstraintLayout clWithdrawalHtx = ViewBindings.findChildViewById(rootView, id);
            if (clWithdrawalHtx == null) {
                break missingId;
            }

            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.cl_chain_withdrawl;
            ConstraintLayout clChainWithdrawl = ViewBindings.findChildViewById(rootView, id);
            if (clChainWithdrawl == null) {
                break missingId;
            }

            id = R.id.cl_inner_transfer;
            ConstraintLayout clInnerTransfer = ViewBindings.findChildViewById(rootView, id);
            if (clInnerTransfer == null) {
                break missingId;
            }

            id = R.id.cl_address_book;
            ConstraintLayout clAddressBook = ViewBindings.findChildViewById(rootView, id);
            if (clAddressBook == null) {
                break missingId;
            }

            // The constructor receives the views in field order; the root cast requires the passed
            // tree's root to be a LinearLayout.
            return new FragmentSelectWithdrawalTypeBinding((LinearLayout) rootView, tip, htxFree, htxDisable, clWithdrawalHtx, ivHistory, ivFinish, clChainWithdrawl, clInnerTransfer, clAddressBook);
        }
        // getResourceName turns the failing id back into its package:type/name text, so the
        // message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
