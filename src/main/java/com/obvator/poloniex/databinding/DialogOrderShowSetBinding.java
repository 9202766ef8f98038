/*
 * Binds the dialog_order_show_set layout to an object holding its LinearLayout root, a close icon,
 * a RecyclerView and a confirm button. inflate builds the tree and passes it to bind. bind finds
 * the three children by id in order and creates the instance only if none is missing. Each field
 * is final and non-null afterwards.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogOrderShowSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Only the list widget is bound; the caller must give it an adapter and a layout manager
     * before it shows rows.
     */
    @NonNull
    public final RecyclerView rvOrderType;

    @NonNull
    public final Button btConfirm;

    /**
     * Private; reached only through bind once all three views have been found.
     */
    private DialogOrderShowSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvOrderType, @NonNull Button btConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvOrderType = rvOrderType;
        this.btConfirm = btConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderShowSetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes yield no LayoutParams at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderShowSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects; parent
        // only informs its LayoutParams.
        View root = inflater.inflate(R.layout.dialog_order_show_set, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderShowSetBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_close, rv_order_type, bt_confirm; the first null breaks out with id still
        // set to that view's id.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_order_type;
            RecyclerView rvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderType == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even with all
            // children present.
            return new DialogOrderShowSetBinding((LinearLayout) rootView, ivClose, rvOrderType, btConfirm);
        }
        // Converts the failing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
