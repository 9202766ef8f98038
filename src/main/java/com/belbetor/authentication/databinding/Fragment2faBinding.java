/*
 * A ViewBinding that holds no views and whose getRoot returns null.
 */
package com.belbetor.authentication.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class Fragment2faBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
