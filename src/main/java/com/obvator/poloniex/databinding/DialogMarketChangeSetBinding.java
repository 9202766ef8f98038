/*
 * Binds the dialog_market_change_set layout to an object holding its LinearLayout root and eleven
 * child views. The children include a switch, a dismissible tip area, a radio group with two
 * buttons, a list and two buttons. inflate creates the tree and hands it to bind. bind resolves
 * each child by id in a fixed order and builds the instance only when all eleven exist. Every
 * field is final and non-null once construction succeeds.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.velrivex.design.view.BasicSwitchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogMarketChangeSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final BasicSwitchView switchPush;

    @NonNull
    public final ConstraintLayout clPushTip;

    @NonNull
    public final ImageView ivCloseTip;

    @NonNull
    public final TextView tvOpenNotice;

    @NonNull
    public final RadioGroup rgPushType;

    @NonNull
    public final RadioButton rgHold;

    @NonNull
    public final RadioButton rgAll;

    @NonNull
    public final RecyclerView rvType;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnConfirm;

    /**
     * Private; bind is the only caller, after it has checked every argument for null.
     */
    private DialogMarketChangeSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull BasicSwitchView switchPush, @NonNull ConstraintLayout clPushTip, @NonNull ImageView ivCloseTip, @NonNull TextView tvOpenNotice, @NonNull RadioGroup rgPushType, @NonNull RadioButton rgHold, @NonNull RadioButton rgAll, @NonNull RecyclerView rvType, @NonNull Button btnReset, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.switchPush = switchPush;
        this.clPushTip = clPushTip;
        this.ivCloseTip = ivCloseTip;
        this.tvOpenNotice = tvOpenNotice;
        this.rgPushType = rgPushType;
        this.rgHold = rgHold;
        this.rgAll = rgAll;
        this.rvType = rvType;
        this.btnReset = btnReset;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMarketChangeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes
        // until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMarketChangeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so root is always the layout's own root
        // and bind can search it. A non-null parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_market_change_set, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMarketChangeSetBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after any break it names the first view that was
        // not found.
        int id;
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.switch_push;
            // The lookup's generic return is cast here, so a view under switch_push that is not a
            // BasicSwitchView throws ClassCastException rather than taking the missing-view path.
            BasicSwitchView switchPush = ViewBindings.findChildViewById(rootView, id);
            if (switchPush == null) {
                break missingId;
            }

            id = R.id.cl_push_tip;
            ConstraintLayout clPushTip = ViewBindings.findChildViewById(rootView, id);
            if (clPushTip == null) {
                break missingId;
            }

            id = R.id.iv_close_tip;
            ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTip == null) {
                break missingId;
            }

            id = R.id.tv_open_notice;
            TextView tvOpenNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNotice == null) {
                break missingId;
            }

            id = R.id.rg_push_type;
            RadioGroup rgPushType = ViewBindings.findChildViewById(rootView, id);
            if (rgPushType == null) {
                break missingId;
            }

            id = R.id.rg_hold;
            RadioButton rgHold = ViewBindings.findChildViewById(rootView, id);
            if (rgHold == null) {
                break missingId;
            }

            id = R.id.rg_all;
            RadioButton rgAll = ViewBindings.findChildViewById(rootView, id);
            if (rgAll == null) {
                break missingId;
            }

            id = R.id.rv_type;
            RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Casting requires the root to be a LinearLayout; a different root type throws
            // ClassCastException even when all ids were found.
            return new DialogMarketChangeSetBinding((LinearLayout) rootView, ivClose, switchPush, clPushTip, ivCloseTip, tvOpenNotice, rgPushType, rgHold, rgAll, rvType, btnReset, btnConfirm);
        }
        // Builds the message from the resource name, for example package:id/rv_type, so a layout
        // missing that view fails with a readable NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
