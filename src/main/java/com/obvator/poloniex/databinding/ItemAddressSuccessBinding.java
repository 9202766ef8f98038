/*
 * Implements ViewBinding with no fields or factory methods; getRoot returns null.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemAddressSuccessBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
