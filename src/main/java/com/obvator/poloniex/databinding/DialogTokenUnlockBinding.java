/*
 * Binds the dialog_token_unlock layout: a LinearLayout root with a close ImageView, four
 * TextViews, a RecyclerView and a confirm Button. The private constructor is reached only through
 * bind, which both inflate overloads call after creating the tree. bind resolves the seven
 * children in a fixed order and stops at the first missing one with a NullPointerException. The
 * binding only holds the views; nothing here fills the texts or sets an adapter on the
 * RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogTokenUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvUnlockTime;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvValuePercent;

    @NonNull
    public final TextView tvRealPrice;

    @NonNull
    public final RecyclerView rvTokenUnlock;

    @NonNull
    public final Button btConfirm;

    private DialogTokenUnlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvUnlockTime, @NonNull TextView tvValue, @NonNull TextView tvValuePercent, @NonNull TextView tvRealPrice, @NonNull RecyclerView rvTokenUnlock, @NonNull Button btConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvUnlockTime = tvUnlockTime;
        this.tvValue = tvValue;
        this.tvValuePercent = tvValuePercent;
        this.tvRealPrice = tvRealPrice;
        this.rvTokenUnlock = rvTokenUnlock;
        this.btConfirm = btConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTokenUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params when it is inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTokenUnlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is withheld from the inflater so that inflate always returns the layout
        // root. When it is true, addView attaches the root and parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_token_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTokenUnlockBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_close, tv_unlock_time, tv_value, tv_value_percent, tv_real_price,
        // rv_token_unlock, bt_confirm, and a break leaves id at the one that failed. For example,
        // if tv_value_percent is absent, the first three lookups succeed and the message names
        // tv_value_percent.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_unlock_time;
            TextView tvUnlockTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockTime == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.tv_value_percent;
            TextView tvValuePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvValuePercent == null) {
                break missingId;
            }

            id = R.id.tv_real_price;
            TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRealPrice == null) {
                break missingId;
            }

            id = R.id.rv_token_unlock;
            RecyclerView rvTokenUnlock = ViewBindings.findChildViewById(rootView, id);
            if (rvTokenUnlock == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            // Every local here is non-null, matching the @NonNull fields; the cast requires
            // rootView to be a LinearLayout.
            return new DialogTokenUnlockBinding((LinearLayout) rootView, ivClose, tvUnlockTime, tvValue, tvValuePercent, tvRealPrice, rvTokenUnlock, btConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
