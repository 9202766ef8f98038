/*
 * Implements ViewBinding without any views; getRoot returns null.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DepthChartMarketViewBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
