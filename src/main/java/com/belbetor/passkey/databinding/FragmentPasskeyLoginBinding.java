/*
 * Wraps the views of fragment_passkey_login: two text views and an ImageButton under a
 * LinearLayout root. The inflate overloads inflate the layout and defer to bind. bind returns a
 * binding only after finding every child and throws otherwise, so callers never receive a partly
 * filled binding.
 */
package com.belbetor.passkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.passkey.R;

public final class FragmentPasskeyLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvMail;
    public final ImageButton ibVerify;
    public final TextView tvSwitch;

    private FragmentPasskeyLoginBinding(LinearLayout rootView, TextView tvMail, ImageButton ibVerify, TextView tvSwitch) {
        this.rootView = rootView;
        this.tvMail = tvMail;
        this.ibVerify = ibVerify;
        this.tvSwitch = tvSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static FragmentPasskeyLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPasskeyLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_passkey_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run tvMail, ibVerify, tvSwitch and stop at the first null, with id still naming that
     * view. For example, with tvMail found and ibVerify absent, the message carries ibVerify's
     * resource name and tvSwitch is never searched.
     */
    public static FragmentPasskeyLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvMail;
            TextView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }
            id = R.id.ibVerify;
            ImageButton ibVerify = ViewBindings.findChildViewById(rootView, id);
            if (ibVerify == null) {
                break missingId;
            }
            id = R.id.tvSwitch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }
            return new FragmentPasskeyLoginBinding((LinearLayout) rootView, tvMail, ibVerify, tvSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
