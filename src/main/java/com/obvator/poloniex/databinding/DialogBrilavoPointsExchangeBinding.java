/*
 * Inflates or binds the points-exchange dialog layout and holds typed references to its ten
 * required child views. The inflate overloads build the view tree and pass its root to bind, and
 * callers can also call bind directly on a root they already have. bind looks up each id in turn
 * and stops at the first one it cannot find, throwing an exception that names that id. The holder
 * is built only when every lookup succeeds, and its fields are final, so it stays tied to the tree
 * it was bound from.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class DialogBrilavoPointsExchangeBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it as a LinearLayout rather than a
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final EditText etPoints;

    @NonNull
    public final TextView tvPointsName;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final TextView tvCanExchangeNum;

    @NonNull
    public final RecyclerView currencyList;

    @NonNull
    public final ConstraintLayout clFromContainer;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final ConstraintLayout clMainContentContainer;

    private DialogBrilavoPointsExchangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull EditText etPoints, @NonNull TextView tvPointsName, @NonNull TextView tvMax, @NonNull Button btConfirm, @NonNull TextView tvCanExchangeNum, @NonNull RecyclerView currencyList, @NonNull ConstraintLayout clFromContainer, @NonNull TextView tvErrorHint, @NonNull ConstraintLayout clMainContentContainer) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.etPoints = etPoints;
        this.tvPointsName = tvPointsName;
        this.tvMax = tvMax;
        this.btConfirm = btConfirm;
        this.tvCanExchangeNum = tvCanExchangeNum;
        this.currencyList = currencyList;
        this.clFromContainer = clFromContainer;
        this.tvErrorHint = tvErrorHint;
        this.clMainContentContainer = clMainContentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBrilavoPointsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBrilavoPointsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because LayoutInflater would otherwise return the parent
        // instead of the inflated view, and bind needs the layout's own root. The parent is still
        // passed so the root's layout params are generated for it.
        View root = inflater.inflate(R.layout.dialog_brilavo_points_exchange, parent, false);
        if (attachToParent) {
            // Attaching is done here instead, so a true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBrilavoPointsExchangeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. Control then
        // reaches the exception below with id still holding the id that was not found.
        missingId:
        {
            id = R.id.iv_close;
            // findChildViewById searches the root's descendants and not rootView itself, so the
            // root's own id never satisfies a lookup.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.et_points;
            EditText etPoints = ViewBindings.findChildViewById(rootView, id);
            if (etPoints == null) {
                break missingId;
            }

            id = R.id.tv_points_name;
            TextView tvPointsName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsName == null) {
                break missingId;
            }

            id = R.id.tv_max;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.tv_can_exchange_num;
            TextView tvCanExchangeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCanExchangeNum == null) {
                break missingId;
            }

            id = R.id.currency_list;
            RecyclerView currencyList = ViewBindings.findChildViewById(rootView, id);
            if (currencyList == null) {
                break missingId;
            }

            id = R.id.cl_from_container;
            ConstraintLayout clFromContainer = ViewBindings.findChildViewById(rootView, id);
            if (clFromContainer == null) {
                break missingId;
            }

            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            id = R.id.cl_main_content_container;
            ConstraintLayout clMainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMainContentContainer == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise, but
            // only after all ten lookups have passed.
            return new DialogBrilavoPointsExchangeBinding((LinearLayout) rootView, ivClose, etPoints, tvPointsName, tvMax, btConfirm, tvCanExchangeNum, currencyList, clFromContainer, tvErrorHint, clMainContentContainer);
        }
        // Only the first missing view is reported. For example, if et_points is absent, the
        // message names it and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
