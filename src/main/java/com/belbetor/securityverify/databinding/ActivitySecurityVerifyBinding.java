/*
 * View binding for the security-verify activity layout, whose root is a FragmentContainerView
 * exposed as both container and getRoot. The inflate overloads build the view and hand it to bind,
 * which wraps it without any view lookup.
 */
package com.belbetor.securityverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.belbetor.securityverify.R;

public final class ActivitySecurityVerifyBinding implements ViewBinding {
    public final FragmentContainerView container;

            public ActivitySecurityVerifyBinding(FragmentContainerView fragmentContainerView) {
        this.container = fragmentContainerView;
    }

            @Override
    public final View getRoot() {
        return container;
    }

    public static ActivitySecurityVerifyBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root stands alone until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    public static ActivitySecurityVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand below, so bind always
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_security_verify, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySecurityVerifyBinding bind(View rootView) {
        // The layout's root must be a FragmentContainerView; any other root view makes this cast
        // throw ClassCastException.
        return new ActivitySecurityVerifyBinding((FragmentContainerView) rootView);
    }
}
