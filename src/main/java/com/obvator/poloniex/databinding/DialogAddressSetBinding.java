/*
 * Binds the dialog_address_set layout, a LinearLayout holding four TextViews, so callers get typed
 * fields instead of repeated findViewById calls. inflate builds the views and delegates to bind.
 * bind resolves tv_verify, tv_delete_white, tv_add_white and tv_delete in that order and throws a
 * NullPointerException naming the first one absent, so no field of a returned binding is null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogAddressSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVerify;

    @NonNull
    public final TextView tvDeleteWhite;

    @NonNull
    public final TextView tvAddWhite;

    @NonNull
    public final TextView tvDelete;

    /**
     * Private. The only route to an instance is bind, which checks every argument first.
     */
    private DialogAddressSetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerify, @NonNull TextView tvDeleteWhite, @NonNull TextView tvAddWhite, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.tvVerify = tvVerify;
        this.tvDeleteWhite = tvDeleteWhite;
        this.tvAddWhite = tvAddWhite;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddressSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddressSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters. Attaching is deferred to
        // addView, so the returned view is this layout's root.
        View root = inflater.inflate(R.layout.dialog_address_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddressSetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_verify;
            TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify == null) {
                break missingId;
            }

            id = R.id.tv_delete_white;
            TextView tvDeleteWhite = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteWhite == null) {
                break missingId;
            }

            id = R.id.tv_add_white;
            TextView tvAddWhite = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWhite == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // All four views were found. The root must be a LinearLayout, or the cast throws
            // ClassCastException.
            return new DialogAddressSetBinding((LinearLayout) rootView, tvVerify, tvDeleteWhite, tvAddWhite, tvDelete);
        }
        // id still holds the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
