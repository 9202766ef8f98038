/*
 * Gives typed access to the views of R.layout.fragment_passkey_verify: two TextViews, an
 * ImageButton and a Toolbar under a LinearLayout root. inflate creates the tree and bind looks up
 * the four children in field order. bind returns a binding only when all four exist, and otherwise
 * throws a NullPointerException with the first missing id's resource name.
 */
package com.belbetor.securityverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.securityverify.R;

public final class FragmentPasskeyVerifyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnSwitch;
    public final ImageButton ibVerify;
    public final Toolbar toolbar;
    public final TextView tvMail;

    public FragmentPasskeyVerifyBinding(LinearLayout rootView, TextView btnSwitch, ImageButton ibVerify,
            Toolbar toolbar, TextView tvMail) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.ibVerify = ibVerify;
        this.toolbar = toolbar;
        this.tvMail = tvMail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPasskeyVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the layout root rather than parent. Attaching is done afterward by
        // hand, so parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_passkey_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPasskeyVerifyBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup and read after the block. For example, if
        // btn_switch and ib_verify are found but toolbar is missing, the exception names toolbar
        // and tv_mail is never searched.
        missingId: {
            id = R.id.btn_switch;
            TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }
            id = R.id.ib_verify;
            ImageButton ibVerify = ViewBindings.findChildViewById(rootView, id);
            if (ibVerify == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_mail;
            TextView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }
            return new FragmentPasskeyVerifyBinding((LinearLayout) rootView, btnSwitch, ibVerify, toolbar, tvMail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
