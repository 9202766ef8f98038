package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

public final class ConductorControllerActivityBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ChangeHandlerFrameLayout root;

    /**
     * Both arguments are ChangeHandlerFrameLayout, so swapping them still compiles; root must come
     * first.
     */
    public ConductorControllerActivityBinding(ChangeHandlerFrameLayout root, ChangeHandlerFrameLayout controllerContainer) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
