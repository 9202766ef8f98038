/*
 * Binds the coin-state subscribe dialog layout and exposes five required child views under a
 * LinearLayout root: a content text, two checkboxes and two labels. inflate inflates the layout
 * and then calls bind. bind looks up each id in turn and throws a NullPointerException naming the
 * first missing one, so a constructed binding never holds a null view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogCoinStateSubscribeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final CheckBox cbNotification;

    @NonNull
    public final CheckBox cbPhoneEmail;

    @NonNull
    public final TextView tvPhoneEmail;

    @NonNull
    public final TextView tvNotification;

    private DialogCoinStateSubscribeBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull CheckBox cbNotification, @NonNull CheckBox cbPhoneEmail, @NonNull TextView tvPhoneEmail, @NonNull TextView tvNotification) {
        this.rootView = rootView;
        this.content = content;
        this.cbNotification = cbNotification;
        this.cbPhoneEmail = cbPhoneEmail;
        this.tvPhoneEmail = tvPhoneEmail;
        this.tvNotification = tvNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCoinStateSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no layout params derived from a parent, and the caller
        // must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCoinStateSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the layout root itself, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.dialog_coin_state_subscribe, parent, false);
        if (attachToParent) {
            // Valid only with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCoinStateSubscribeBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the code after this block, which reports id.
        missingId:
        {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cb_notification;
            CheckBox cbNotification = ViewBindings.findChildViewById(rootView, id);
            if (cbNotification == null) {
                break missingId;
            }

            // By this point cb_notification has been found, and a missing cb_phone_email stops the
            // lookups here before either label is checked.
            id = R.id.cb_phone_email;
            CheckBox cbPhoneEmail = ViewBindings.findChildViewById(rootView, id);
            if (cbPhoneEmail == null) {
                break missingId;
            }

            id = R.id.tv_phone_email;
            TextView tvPhoneEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneEmail == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            // Built only when all five views exist, and the cast requires a LinearLayout root.
            return new DialogCoinStateSubscribeBinding((LinearLayout) rootView, content, cbNotification, cbPhoneEmail, tvPhoneEmail, tvNotification);
        }
        // getResourceName gives the id in package:type/name form, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
