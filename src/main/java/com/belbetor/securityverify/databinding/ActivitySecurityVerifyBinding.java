package com.belbetor.securityverify.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view, the fragment container, is also its root.
 */
public final class ActivitySecurityVerifyBinding implements ViewBinding {
    public final FragmentContainerView container;

            public ActivitySecurityVerifyBinding(FragmentContainerView fragmentContainerView) {
        this.container = fragmentContainerView;
    }

            @Override
    public final View getRoot() {
        return container;
    }
}
