/*
 * Holds the two PoloIntroSwitch views of fragment_ga under a LinearLayout root. inflate inflates
 * the layout and hands the root to bind, which resolves both switches. The binding is built only
 * when each switch is present; otherwise bind throws NullPointerException with the missing id's
 * resource name.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.belbetor.securitycenter.ga.PoloIntroSwitch;

public final class FragmentGaBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PoloIntroSwitch googleAuthenticatorSwitch;
    public final PoloIntroSwitch googleAuthenticatorLoginSwitch;

    /**
     * Both switch parameters share a type, so swapping them in a direct call compiles and binds
     * the wrong views. bind passes them in the order the ids are looked up.
     */
    public FragmentGaBinding(LinearLayout rootView, PoloIntroSwitch googleAuthenticatorSwitch, PoloIntroSwitch googleAuthenticatorLoginSwitch) {
        this.rootView = rootView;
        this.googleAuthenticatorSwitch = googleAuthenticatorSwitch;
        this.googleAuthenticatorLoginSwitch = googleAuthenticatorLoginSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if google_authenticator_switch is found and google_authenticator_login_switch
     * is not, id holds the latter when the block breaks. A root that is not a LinearLayout fails
     * the final cast instead.
     */
    public static FragmentGaBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.google_authenticator_switch;
            PoloIntroSwitch googleAuthenticatorSwitch = ViewBindings.findChildViewById(rootView, id);
            if (googleAuthenticatorSwitch == null) {
                break missingId;
            }
            id = R.id.google_authenticator_login_switch;
            PoloIntroSwitch googleAuthenticatorLoginSwitch = ViewBindings.findChildViewById(rootView, id);
            if (googleAuthenticatorLoginSwitch == null) {
                break missingId;
            }
            return new FragmentGaBinding((LinearLayout) rootView, googleAuthenticatorSwitch, googleAuthenticatorLoginSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

