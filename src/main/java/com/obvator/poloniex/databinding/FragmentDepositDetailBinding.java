/*
 * Holds typed references to the views of the deposit detail layout, so callers reach them without
 * repeated id lookups. A caller gets an instance from inflate, which creates
 * R.layout.fragment_deposit_detail and passes its root to bind, or by calling bind on a view tree
 * that already exists. bind resolves nineteen child views by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Every field is final and is set once in
 * the private constructor. A returned binding therefore always holds a full set of non-null views.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import com.obvator.poloniex.R;

public final class FragmentDepositDetailBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the layout. It is private here, so outside code reaches it only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ShapeableImageView ivCoin;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvTxId;

    @NonNull
    public final TextView txId;

    @NonNull
    public final TextView tvType;

    /**
     * ConstraintLayout Group. Setting its visibility changes every view it references at once, so
     * this field and gpInner act on sets of views rather than on one widget.
     */
    @NonNull
    public final Group gpOnChain;

    @NonNull
    public final Group gpInner;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final TextView memo;

    @NonNull
    public final ImageView ivCopyMemo;

    @NonNull
    public final TextView tvReceive;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final ImageView ivCopyAddress;

    @NonNull
    public final ImageView ivCopyTxId;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found. The constructor itself does no checks.
     */
    private FragmentDepositDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTime, @NonNull ShapeableImageView ivCoin, @NonNull TextView tvAmount, @NonNull TextView tvNetwork, @NonNull TextView tvAddress, @NonNull TextView tvTxId, @NonNull TextView txId, @NonNull TextView tvType, @NonNull Group gpOnChain, @NonNull Group gpInner, @NonNull TextView tvMemo, @NonNull TextView memo, @NonNull ImageView ivCopyMemo, @NonNull TextView tvReceive, @NonNull TextView tvState, @NonNull TextView tvHelp, @NonNull ImageView ivCopyAddress, @NonNull ImageView ivCopyTxId) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTime = tvTime;
        this.ivCoin = ivCoin;
        this.tvAmount = tvAmount;
        this.tvNetwork = tvNetwork;
        this.tvAddress = tvAddress;
        this.tvTxId = tvTxId;
        this.txId = txId;
        this.tvType = tvType;
        this.gpOnChain = gpOnChain;
        this.gpInner = gpInner;
        this.tvMemo = tvMemo;
        this.memo = memo;
        this.ivCopyMemo = ivCopyMemo;
        this.tvReceive = tvReceive;
        this.tvState = tvState;
        this.tvHelp = tvHelp;
        this.ivCopyAddress = ivCopyAddress;
        this.ivCopyTxId = ivCopyTxId;
    }

    /**
     * Returns the LinearLayout that bind received, which is the view to place in a hierarchy as
     * this layout's content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * detached.
     */
    @NonNull
    public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it. Adding it in the next step instead means inflate
        // returns the layout's own root, so bind receives that root and not parent.
        View root = inflater.inflate(R.layout.fragment_deposit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was not found,
        // and the error message reports that view.
        int id;
        // Labeled block. Any missing view breaks out to the throw below, and the only normal exit
        // is the return at the end of the block.
        missingId:
        {
            id = R.id.iv_back;
            // findChildViewById returns null when no view with this id exists among rootView's
            // descendants. Each later lookup follows the same check-and-break pattern.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ShapeableImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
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

            id = R.id.tv_tx_id;
            TextView tvTxId = ViewBindings.findChildViewById(rootView, id);
            if (tvTxId == null) {
                break missingId;
            }

            id = R.id.tx_id;
            TextView txId = ViewBindings.findChildViewById(rootView, id);
            if (txId == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.gp_on_chain;
            Group gpOnChain = ViewBindings.findChildViewById(rootView, id);
            if (gpOnChain == null) {
                break missingId;
            }

            id = R.id.gp_inner;
            Group gpInner = ViewBindings.findChildViewById(rootView, id);
            if (gpInner == null) {
                break missingId;
            }

            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }

            id = R.id.memo;
            TextView memo = ViewBindings.findChildViewById(rootView, id);
            if (memo == null) {
                break missingId;
            }

            id = R.id.iv_copy_memo;
            ImageView ivCopyMemo = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyMemo == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.iv_copy_address;
            ImageView ivCopyAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyAddress == null) {
                break missingId;
            }

            id = R.id.iv_copy_tx_id;
            ImageView ivCopyTxId = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyTxId == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout. On any other root type, bind throws
            // ClassCastException after all the lookups have succeeded.
            return new FragmentDepositDetailBinding((LinearLayout) rootView, ivBack, tvTime, ivCoin, tvAmount, tvNetwork, tvAddress, tvTxId, txId, tvType, gpOnChain, gpInner, tvMemo, memo, ivCopyMemo, tvReceive, tvState, tvHelp, ivCopyAddress, ivCopyTxId);
        }
        // Example: if tv_network is absent, the lookups from iv_back through tv_amount succeed and
        // id is left as R.id.tv_network. The message then ends with that id's full resource name
        // in package:id/tv_network form, and the later lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
