/*
 * Binds dialog_input_passkey_remark, a LinearLayout holding an input widget and an error text. The
 * inflate overloads inflate the layout unattached, optionally add it to parent, then call bind.
 * bind requires both children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.belbetor.passkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.passkey.R;
import com.velrivex.design.view.inputs.MaxInputWidget;

public final class DialogInputPasskeyRemarkBinding implements ViewBinding {
    /**
     * These fields carry no nullness annotations, but bind assigns them only after checking each
     * one against null.
     */
    private final LinearLayout rootView;
    public final MaxInputWidget input;
    public final TextView tvError;

    private DialogInputPasskeyRemarkBinding(LinearLayout rootView, MaxInputWidget input, TextView tvError) {
        this.rootView = rootView;
        this.input = input;
        this.tvError = tvError;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogInputPasskeyRemarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogInputPasskeyRemarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog root rather than parent, and that
        // root is what bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_input_passkey_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogInputPasskeyRemarkBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.input;
            // The input widget is looked up first, so a layout missing both children reports
            // input.
            MaxInputWidget input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            return new DialogInputPasskeyRemarkBinding((LinearLayout) rootView, input, tvError);
        }
        // If tvError alone is missing, id is R.id.tvError here and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
