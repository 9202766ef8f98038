/*
 * Wraps fragment_change_email: an AuthInputWidget, a TextActionInputWidget and a LoadingButton
 * under a LinearLayout root. inflate creates the view tree and bind resolves the three children,
 * so a binding obtained through either method carries no null child. The public constructor can
 * also be called directly without that check.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.view.inputs.TextActionInputWidget;
import com.velrivex.design.widgets.AuthInputWidget;

public final class FragmentChangeEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AuthInputWidget newEmailInput;
    public final TextActionInputWidget emailCode;
    public final LoadingButton continueButton;

    public FragmentChangeEmailBinding(LinearLayout rootView, AuthInputWidget newEmailInput, TextActionInputWidget emailCode, LoadingButton continueButton) {
        this.rootView = rootView;
        this.newEmailInput = newEmailInput;
        this.emailCode = emailCode;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with parent for layout params but is attached only by the explicit
     * addView. That call runs only when attachToParent is true and then needs a non-null parent.
     */
    public static FragmentChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first absent child. For example, with new_email_input found and
     * email_code absent, id is R.id.email_code when the block breaks, and getResourceName converts
     * it for the message.
     */
    public static FragmentChangeEmailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.new_email_input;
            AuthInputWidget newEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (newEmailInput == null) {
                break missingId;
            }
            id = R.id.email_code;
            TextActionInputWidget emailCode = ViewBindings.findChildViewById(rootView, id);
            if (emailCode == null) {
                break missingId;
            }
            id = R.id.continue_button;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            return new FragmentChangeEmailBinding((LinearLayout) rootView, newEmailInput, emailCode, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
