/*
 * Binds the dialog_recharge_warn layout: a LinearLayout root with a content TextView, a close
 * ImageView and a confirm Button. The constructor is private, so creation goes only through the
 * static methods. inflate builds the view tree and hands it to bind, which resolves the three
 * children by id in a fixed order. A binding is returned only when all three are found.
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

public final class DialogRechargeWarnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final Button btConfirm;

    private DialogRechargeWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull ImageView ivClose, @NonNull Button btConfirm) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.ivClose = ivClose;
        this.btConfirm = btConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRechargeWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for it even though attaching is
        // false here. A null parent is allowed, but addView below needs one when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_recharge_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeWarnBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw, with id still holding that view's
        // id. getResourceName turns it into the full resource name for the message.
        missingId:
        {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            return new DialogRechargeWarnBinding((LinearLayout) rootView, tvContent, ivClose, btConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
