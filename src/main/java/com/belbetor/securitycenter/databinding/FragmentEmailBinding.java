/*
 * Binds a TableSettingSwitchItem and a TextView from fragment_email under a LinearLayout root.
 * inflate inflates the layout and passes the root to bind, which resolves both children or throws
 * NullPointerException naming the first absent one. The constructor is public, so callers can also
 * build a binding from views they already have.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.velrivex.design.view.TableSettingSwitchItem;

public final class FragmentEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TableSettingSwitchItem emailSwitch;
    public final TextView changeEmail;

    public FragmentEmailBinding(LinearLayout rootView, TableSettingSwitchItem emailSwitch, TextView changeEmail) {
        this.rootView = rootView;
        this.emailSwitch = emailSwitch;
        this.changeEmail = changeEmail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, the root is attached by addView after inflation, so parent must
     * then be non-null.
     */
    public static FragmentEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * email_switch is checked before change_email. If both are absent, only email_switch is
     * reported, because the block breaks at the first failure.
     */
    public static FragmentEmailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.email_switch;
            TableSettingSwitchItem emailSwitch = ViewBindings.findChildViewById(rootView, id);
            if (emailSwitch == null) {
                break missingId;
            }
            id = R.id.change_email;
            TextView changeEmail = ViewBindings.findChildViewById(rootView, id);
            if (changeEmail == null) {
                break missingId;
            }
            return new FragmentEmailBinding((LinearLayout) rootView, emailSwitch, changeEmail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
