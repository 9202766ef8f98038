/*
 * Inflates the dialog_reg_login_account layout and holds typed references to its root
 * ConstraintLayout and its bind, close and register buttons. inflate always inflates detached,
 * adds the view to the parent itself when asked, and hands the result to bind, which looks up each
 * required child in turn and throws if one is absent.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.authentication.R;

public final class DialogRegLoginAccountBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button bindButton;
    public final ImageButton closeButton;
    public final Button regButton;

    public DialogRegLoginAccountBinding(ConstraintLayout constraintLayout, Button button, ImageButton imageButton, Button button2) {
        this.rootLayout = constraintLayout;
        this.bindButton = button;
        this.closeButton = imageButton;
        this.regButton = button2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * parent must be non-null when attachToParent is true, since it then receives addView;
     * inflating with attachToRoot false makes the inflater return the layout root rather than the
     * parent.
     */
    public static DialogRegLoginAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reg_login_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRegLoginAccountBinding bind(View rootView) {
        int id;
        // id holds the last id looked up, so a break names exactly the missing view; for example,
        // if closeButton is absent, the message carries the resource name of R.id.closeButton.
        missingId: {
            id = R.id.bindButton;
            Button bindButton = ViewBindings.findChildViewById(rootView, id);
            if (bindButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.regButton;
            Button regButton = ViewBindings.findChildViewById(rootView, id);
            if (regButton == null) {
                break missingId;
            }
            return new DialogRegLoginAccountBinding((ConstraintLayout) rootView, bindButton, closeButton, regButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
