/*
 * Holds typed references to the six child views of the dialog_polo_common layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the view tree and end in bind. bind looks up
 * each child by id and builds the binding only when every one is present; otherwise it throws a
 * NullPointerException that names the missing view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogPoloCommonBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final Button btCancel;

    public final Button btConfirm;

    public final ImageView ivClose;

    public final ImageView ivNotice;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Stores the given views as they are, with no null checks, so a binding built directly skips
     * the checks that bind performs.
     */
    public DialogPoloCommonBinding(ConstraintLayout root, Button btCancel, Button btConfirm, ImageView ivClose, ImageView ivNotice, TextView tvContent, TextView tvTitle) {
        this.root = root;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.ivClose = ivClose;
        this.ivNotice = ivNotice;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogPoloCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPoloCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can make layout params for the root. Attaching
        // is left to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_polo_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPoloCommonBinding bind(View rootView) {
        int id;
        // Each id is stored before its search, so a break leaves id naming the first absent view.
        // For example, if bt_cancel exists but bt_confirm does not, the message names bt_confirm
        // and the later ids are not searched.
        missingId:
        {
            id = R.id.bt_cancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_notice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogPoloCommonBinding((ConstraintLayout) rootView, btCancel, btConfirm, ivClose, ivNotice, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
