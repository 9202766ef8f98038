/*
 * Binds the dialog_sort_address_type layout: a LinearLayout root holding confirm and reset
 * Buttons, a close ImageView, two RadioGroups and a TextView. Both inflate overloads end in bind,
 * which looks up the six children by id in a fixed order. bind constructs the binding only when
 * each child is found. The binding exposes the groups themselves, so reading or changing the
 * selected option goes through the RadioGroup API on rgAddressType and rgType.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogSortAddressTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final Button btReset;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RadioGroup rgAddressType;

    @NonNull
    public final RadioGroup rgType;

    @NonNull
    public final TextView tvAddressSort;

    private DialogSortAddressTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull Button btReset, @NonNull ImageView ivClose, @NonNull RadioGroup rgAddressType, @NonNull RadioGroup rgType, @NonNull TextView tvAddressSort) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.btReset = btReset;
        this.ivClose = ivClose;
        this.rgAddressType = rgAddressType;
        this.rgType = rgType;
        this.tvAddressSort = tvAddressSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSortAddressTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes from the XML are not turned
        // into layout params, since there is no parent to build them for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortAddressTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for those layout params. Attaching is left to addView, so the
        // method always returns the inflated root.
        View root = inflater.inflate(R.layout.dialog_sort_address_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSortAddressTypeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so on a break it identifies the missing view. If
        // both RadioGroups are absent, rg_address_type is reported because it is searched first.
        missingId:
        {
            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.bt_reset;
            Button btReset = ViewBindings.findChildViewById(rootView, id);
            if (btReset == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rg_address_type;
            RadioGroup rgAddressType = ViewBindings.findChildViewById(rootView, id);
            if (rgAddressType == null) {
                break missingId;
            }

            id = R.id.rg_type;
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.tv_address_sort;
            TextView tvAddressSort = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressSort == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast requires rootView to be a
            // LinearLayout.
            return new DialogSortAddressTypeBinding((LinearLayout) rootView, btConfirm, btReset, ivClose, rgAddressType, rgType, tvAddressSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
