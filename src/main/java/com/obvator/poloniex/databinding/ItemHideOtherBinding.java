package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.BasicSwitchView;

/**
 * Holds a FrameLayout root wrapping the switch; getRoot returns the frame.
 */
public final class ItemHideOtherBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final BasicSwitchView switchView;

    public ItemHideOtherBinding(FrameLayout rootView, BasicSwitchView switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
