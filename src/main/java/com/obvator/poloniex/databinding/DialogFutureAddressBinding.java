/*
 * Binds the dialog_future_address layout, which has a close icon, an address text and a confirm
 * button under a LinearLayout root. Both inflate overloads end in bind. bind resolves the three
 * children in order and throws with the name of the first one missing, so callers never get a
 * partial binding.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogFutureAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * A plain TextView; the binding only holds the reference, and callers set the address text.
     */
    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final Button btConfirm;

    private DialogFutureAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvAddress, @NonNull Button btConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvAddress = tvAddress;
        this.btConfirm = btConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFutureAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFutureAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. attachToParent true
        // with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.dialog_future_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFutureAddressBinding bind(@NonNull View rootView) {
        int id;
        // Order iv_close, tv_address, bt_confirm decides which id is reported when more than one
        // is missing.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            // The cast requires the root element to be a LinearLayout.
            return new DialogFutureAddressBinding((LinearLayout) rootView, ivClose, tvAddress, btConfirm);
        }
        // The failing id is turned into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
