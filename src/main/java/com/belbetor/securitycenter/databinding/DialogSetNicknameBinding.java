/*
 * Collects the views of dialog_set_nickname under a LinearLayout root: ivClose, a MaxInputWidget,
 * tvError, btCancel and btConfirm. Both inflate overloads route through bind, which fetches each
 * child with find. All fields are public and final, and the constructor is public, so bindings can
 * also be built directly.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.velrivex.design.view.inputs.MaxInputWidget;

public final class DialogSetNicknameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final MaxInputWidget input;
    public final TextView tvError;
    public final TextView btCancel;
    public final TextView btConfirm;

    public DialogSetNicknameBinding(LinearLayout rootView, ImageView ivClose, MaxInputWidget input, TextView tvError, TextView btCancel, TextView btConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.input = input;
        this.tvError = tvError;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given layout params from a container.
     */
    public static DialogSetNicknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSetNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_set_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSetNicknameBinding bind(View rootView) {
        return new DialogSetNicknameBinding((LinearLayout) rootView,
            find(rootView, R.id.iv_close),
            find(rootView, R.id.input),
            find(rootView, R.id.tv_error),
            find(rootView, R.id.bt_cancel),
            find(rootView, R.id.bt_confirm));
    }

    /**
     * Fails fast on the first id that resolves to null and names it through getResourceName. The
     * generic return lets bind pass each result straight to a constructor parameter of a different
     * view type, and the cast is checked there.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
