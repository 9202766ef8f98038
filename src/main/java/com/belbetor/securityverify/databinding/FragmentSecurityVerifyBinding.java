/*
 * Builds the binding for the verification screen from an inflated tree. inflate creates the layout
 * and bind checks twelve required children in a fixed order. bind returns the binding only when
 * every child exists; otherwise it throws a NullPointerException naming the first absent id. The
 * root is kept in a field named root, not rootView, and the private constructor leaves inflate and
 * bind as the only ways to get an instance.
 */
package com.belbetor.securityverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.view.inputs.TextActionInputWidget;
import com.belbetor.securityverify.R;

/**
 * View binding for R.layout.fragment_security_verify: the code inputs of the email, phone and
 * authenticator factors with their messages, the links below them and the verify button.
 */
public final class FragmentSecurityVerifyBinding implements ViewBinding {
    /**
     * This field holds the layout's LinearLayout root, the same view getRoot returns.
     */
    public final LinearLayout root;
    public final TextActionInputWidget authenticator;
    public final TextView btnSwitch;
    public final TextView didntReceiveCode;
    public final TextView emailCodeMessage;
    public final TextActionInputWidget emailLayout;
    public final TextView googleVerifyTip;
    public final TextView phoneCodeMessage;
    public final TextActionInputWidget phoneLayout;
    public final TextView securityMissing;
    public final TextView switchOther;
    public final Toolbar toolbar;
    public final LoadingButton verifyButton;

    /**
     * The constructor is private, so every instance has passed the null checks in bind.
     */
    private FragmentSecurityVerifyBinding(LinearLayout root, TextActionInputWidget authenticator, TextView btnSwitch,
            TextView didntReceiveCode, TextView emailCodeMessage, TextActionInputWidget emailLayout,
            TextView googleVerifyTip, TextView phoneCodeMessage, TextActionInputWidget phoneLayout,
            TextView securityMissing, TextView switchOther, Toolbar toolbar, LoadingButton verifyButton) {
        this.root = root;
        this.authenticator = authenticator;
        this.btnSwitch = btnSwitch;
        this.didntReceiveCode = didntReceiveCode;
        this.emailCodeMessage = emailCodeMessage;
        this.emailLayout = emailLayout;
        this.googleVerifyTip = googleVerifyTip;
        this.phoneCodeMessage = phoneCodeMessage;
        this.phoneLayout = phoneLayout;
        this.securityMissing = securityMissing;
        this.switchOther = switchOther;
        this.toolbar = toolbar;
        this.verifyButton = verifyButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    /**
     * This overload inflates with no parent and without attaching. The root's layout attributes
     * then have no parent to generate params from, so the caller supplies them when adding the
     * view.
     */
    public static FragmentSecurityVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSecurityVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. When attachToParent is true, parent has
        // to be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_security_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSecurityVerifyBinding bind(View rootView) {
        // id tracks the current lookup so the code after the labeled block can name it. If
        // didntReceiveCode is missing, authenticator and btnSwitch have already been found and the
        // nine later ids are never checked.
        int id;
        missingId:
        {
            id = R.id.authenticator;
            TextActionInputWidget authenticator = ViewBindings.findChildViewById(rootView, id);
            if (authenticator == null) {
                break missingId;
            }
            id = R.id.btnSwitch;
            TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }
            id = R.id.didntReceiveCode;
            TextView didntReceiveCode = ViewBindings.findChildViewById(rootView, id);
            if (didntReceiveCode == null) {
                break missingId;
            }
            id = R.id.emailCodeMessage;
            TextView emailCodeMessage = ViewBindings.findChildViewById(rootView, id);
            if (emailCodeMessage == null) {
                break missingId;
            }
            id = R.id.emailLayout;
            TextActionInputWidget emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.googleVerifyTip;
            TextView googleVerifyTip = ViewBindings.findChildViewById(rootView, id);
            if (googleVerifyTip == null) {
                break missingId;
            }
            id = R.id.phoneCodeMessage;
            TextView phoneCodeMessage = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeMessage == null) {
                break missingId;
            }
            id = R.id.phoneLayout;
            TextActionInputWidget phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = R.id.securityMissing;
            TextView securityMissing = ViewBindings.findChildViewById(rootView, id);
            if (securityMissing == null) {
                break missingId;
            }
            id = R.id.switchOther;
            TextView switchOther = ViewBindings.findChildViewById(rootView, id);
            if (switchOther == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.verifyButton;
            LoadingButton verifyButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only once all twelve children are found. A
            // different root type fails here with ClassCastException.
            return new FragmentSecurityVerifyBinding((LinearLayout) rootView, authenticator, btnSwitch, didntReceiveCode,
                    emailCodeMessage, emailLayout, googleVerifyTip, phoneCodeMessage, phoneLayout, securityMissing,
                    switchOther, toolbar, verifyButton);
        }
        // getResourceName turns the numeric id into its package, type and entry form, so the
        // message reads like "...:id/verifyButton" rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
