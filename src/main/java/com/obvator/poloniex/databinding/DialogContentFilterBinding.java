/*
 * Binds the dialog_content_filter layout: a close icon, a RecyclerView list, and reset and save
 * buttons under a LinearLayout. The inflate overloads create the tree and forward it to bind. bind
 * fetches the four children in order and throws with the first missing id's name, so callers
 * either get every reference or none.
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

public final class DialogContentFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * A RecyclerView, so callers must set its layout manager and adapter before it can show rows.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Button btReset;

    @NonNull
    public final Button btSave;

    private DialogContentFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView list, @NonNull Button btReset, @NonNull Button btSave) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.list = list;
        this.btReset = btReset;
        this.btSave = btSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContentFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent serves only as a source of layout params here. Attaching happens afterwards
        // through addView, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_content_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContentFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_close, list, bt_reset, bt_save. If list and bt_save are both absent,
        // only list is reported.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.bt_reset;
            Button btReset = ViewBindings.findChildViewById(rootView, id);
            if (btReset == null) {
                break missingId;
            }

            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout.
            return new DialogContentFilterBinding((LinearLayout) rootView, ivClose, list, btReset, btSave);
        }
        // Converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
