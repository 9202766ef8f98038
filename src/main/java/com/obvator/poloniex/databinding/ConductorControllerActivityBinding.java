/*
 * Inflates and binds an activity layout whose root and only bound child are both Conductor
 * ChangeHandlerFrameLayout containers, and exposes the inner controllerContainer. inflate
 * delegates to bind. bind needs just one lookup, so it throws directly instead of using a labeled
 * block.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.obvator.poloniex.R;

public final class ConductorControllerActivityBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ChangeHandlerFrameLayout root;

    public final ChangeHandlerFrameLayout controllerContainer;

    public ConductorControllerActivityBinding(ChangeHandlerFrameLayout root, ChangeHandlerFrameLayout controllerContainer) {
        this.root = root;
        this.controllerContainer = controllerContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ConductorControllerActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConductorControllerActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation needs a non-null parent; the one-argument inflate passes null
        // and false, so it never reaches addView.
        View root = inflater.inflate(R.layout.conductor_controller_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConductorControllerActivityBinding bind(View rootView) {
        int id = R.id.controller_container;
        // If controller_container is absent, the exception message ends with its full resource
        // name.
        ChangeHandlerFrameLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
        if (controllerContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a ChangeHandlerFrameLayout, or this cast throws
        // ClassCastException.
        return new ConductorControllerActivityBinding((ChangeHandlerFrameLayout) rootView, controllerContainer);
    }
}
