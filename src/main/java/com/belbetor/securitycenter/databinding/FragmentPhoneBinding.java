/*
 * Gives typed access to the two required children of R.layout.fragment_phone, a
 * TableSettingSwitchItem and a TextView under a LinearLayout root. bind rejects a tree lacking
 * either child with a NullPointerException naming that id.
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

public final class FragmentPhoneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TableSettingSwitchItem phoneSwitch;
    public final TextView changePhone;

    public FragmentPhoneBinding(LinearLayout rootView, TableSettingSwitchItem phoneSwitch, TextView changePhone) {
        this.rootView = rootView;
        this.phoneSwitch = phoneSwitch;
        this.changePhone = changePhone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the return value. attachToParent then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPhoneBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.phone_switch;
            TableSettingSwitchItem phoneSwitch = ViewBindings.findChildViewById(rootView, id);
            if (phoneSwitch == null) {
                break missingId;
            }
            id = R.id.change_phone;
            TextView changePhone = ViewBindings.findChildViewById(rootView, id);
            if (changePhone == null) {
                break missingId;
            }
            // The root is cast only after both lookups succeed. A root of another type therefore
            // gives ClassCastException, not the missing-view error.
            return new FragmentPhoneBinding((LinearLayout) rootView, phoneSwitch, changePhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

